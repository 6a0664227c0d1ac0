// Stand-in for Forge's PermissionGatherEvent: Nodes collects the permission nodes mods register (FORGE bus).
package net.minecraftforge.server.permission.events;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.nodes.PermissionNode;

/**
 * Forge's version also has a Handler event, which is absent here.
 */
public class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        private final Map<String, PermissionNode<?>> nodes = new LinkedHashMap<>();

        public Collection<PermissionNode<?>> getNodes() { return Collections.unmodifiableCollection(nodes.values()); }

        public void addNodes(PermissionNode<?>... nodes) {
            for (PermissionNode<?> node : nodes)
                if (this.nodes.putIfAbsent(node.getNodeName(), node) != null) throw new IllegalArgumentException("Tried to register duplicate PermissionNode '" + node.getNodeName() + "'");
        }

    }
}
