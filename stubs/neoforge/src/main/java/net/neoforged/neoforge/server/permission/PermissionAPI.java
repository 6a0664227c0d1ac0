// Stand-in for NeoForge's PermissionAPI: checks a node for a player through its default resolver
// (the default permission handler); nodes must have been gathered through PermissionGatherEvent.Nodes.
package net.neoforged.neoforge.server.permission;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionDynamicContext;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public final class PermissionAPI {
    private static final Set<PermissionNode<?>> NODES = new HashSet<>();

    public static Collection<PermissionNode<?>> getRegisteredNodes() { return Collections.unmodifiableSet(NODES); }

    // Posts PermissionGatherEvent.Nodes on the game bus and keeps the nodes listeners add (done once at server start).
    public static void initializePermissionAPI() {
        NODES.clear();
        NODES.addAll(NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes()).getNodes());
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        if (!NODES.contains(node)) throw new IllegalStateException("Attempted to query PermissionNode '" + node.getNodeName() + "' which has not been registered");
        return node.getDefaultResolver().resolve(player, player.getUUID(), context);
    }
}
