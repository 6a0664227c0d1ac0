// Stand-in for NeoForge's PermissionGatherEvent: Nodes collects the permission nodes mods declare.
package net.neoforged.neoforge.server.permission.events;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

/**
 * Only the Nodes subclass exists here; NeoForge's event also has a Handler subclass for choosing
 * the permission handler.
 */
public abstract class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        private final Set<PermissionNode<?>> nodes = new HashSet<>();

        public Collection<PermissionNode<?>> getNodes() { return Collections.unmodifiableSet(nodes); }

        public void addNodes(PermissionNode<?>... nodes) {
            for (PermissionNode<?> n : nodes) if (!this.nodes.add(n)) throw new IllegalArgumentException("Tried to register duplicate PermissionNode '" + n.getNodeName() + "'");
        }

        public void addNodes(Iterable<PermissionNode<?>> nodes) { for (PermissionNode<?> n : nodes) addNodes(n); }
    }
}
