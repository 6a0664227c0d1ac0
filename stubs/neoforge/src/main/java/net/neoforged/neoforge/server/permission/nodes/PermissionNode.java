// Stand-in for NeoForge's PermissionNode: a named permission (modid.name) with a type and a default resolver.
package net.neoforged.neoforge.server.permission.nodes;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

public class PermissionNode<T> {
    private final String nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;

    /**
     * Takes no dynamic context keys, unlike NeoForge's constructor, which accepts them as trailing
     * arguments.
     */
    public PermissionNode(String modID, String nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.nodeName = modID + "." + nodeName;
        this.type = type;
        this.defaultResolver = defaultResolver;
    }

    public String getNodeName() { return nodeName; }
    public PermissionType<T> getType() { return type; }
    public PermissionResolver<T> getDefaultResolver() { return defaultResolver; }

    @Override public String toString() { return nodeName; }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        T resolve(@Nullable ServerPlayer player, UUID playerUUID, PermissionDynamicContext<?>... context);
    }
}
