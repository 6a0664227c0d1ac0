// Stand-in for Forge's PermissionAPI: answers permission queries with each node's default resolver
// (Forge's default handler). Once initialized, nodes nobody registered are refused.
package net.minecraftforge.server.permission;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionDynamicContext;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public final class PermissionAPI {
    private static Set<PermissionNode<?>> registered;

    private PermissionAPI() {}

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        check(node);
        return node.getDefaultResolutionValue(player, player.getUUID(), context);
    }

    private static void check(PermissionNode<?> node) {
        if (registered != null && !registered.contains(node))
            throw new IllegalStateException("Attempted to query PermissionNode '" + node.getNodeName() + "' which was not registered");
    }

    /** Posts PermissionGatherEvent.Nodes and keeps the registered nodes (the server does this on start). */
    public static void initializePermissionAPI() {
        PermissionGatherEvent.Nodes event = new PermissionGatherEvent.Nodes();
        MinecraftForge.EVENT_BUS.post(event);
        registered = new HashSet<>(event.getNodes());
    }
}
