package com.syveza.swem.keys;

import com.mojang.serialization.Codec;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

/**
 * A Key, an entity implementing {@link IKeyHolder} can hold 1 or more instances of this class.<br/>
 * These keys hold Permissions that can be checked for and unlocks behaviours if held.
 */
public record Key(ResourceLocation id, Set<PermissionNode<?>> perms)
{
    /**
     * Only the id is saved. Decoding looks the key up in the registry, so an unregistered id
     * yields null, which KeyHolder drops, and permissions are never stored.
     */
    public static final Codec<Key> CODEC = ResourceLocation.CODEC.xmap(Keys::fromId, Key::id);

    public Key(ResourceLocation id, PermissionNode<?>... perms) {
        // Set.of throws on null or duplicate permission nodes.
        this(id, Set.of(perms));
    }

}
