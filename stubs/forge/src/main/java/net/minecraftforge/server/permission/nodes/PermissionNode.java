// Stand-in for Forge's PermissionNode: a named permission ("modid.node") with a type and a default resolver.
package net.minecraftforge.server.permission.nodes;

import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public final class PermissionNode<T> {
    @FunctionalInterface
    public interface PermissionResolver<T> {
        T resolve(ServerPlayer player, UUID playerUUID, PermissionDynamicContext<?>... context);
    }

    private final String nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;

    /**
     * Forge's constructor also takes trailing PermissionDynamicContextKey arguments, which this
     * one has no parameter for.
     */
    public PermissionNode(String modID, String nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.nodeName = modID + "." + nodeName;
        this.type = type;
        this.defaultResolver = defaultResolver;
    }

    public String getNodeName() { return nodeName; }

    public PermissionType<T> getType() { return type; }

    public T getDefaultResolutionValue(ServerPlayer player, UUID playerUUID, PermissionDynamicContext<?>... context) {
        return defaultResolver.resolve(player, playerUUID, context);
    }

    @Override public String toString() { return nodeName; }
}
