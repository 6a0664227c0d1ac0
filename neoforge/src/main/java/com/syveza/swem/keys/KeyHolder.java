package com.syveza.swem.keys;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

/**
 * Implementation for {@link IKeyHolder}
 */
public record KeyHolder(Set<Key> keys) implements IKeyHolder
{
    /**
     * Stored as a list under "Keys". Loading rebuilds a set, so duplicates collapse.
     */
    public static final Codec<KeyHolder> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Key.CODEC.listOf().fieldOf("Keys").forGetter(KeyHolder::listKeys)
    ).apply(instance, KeyHolder::new));

    public KeyHolder(List<Key> keys) {
        // Copies into a mutable HashSet so addKey and removeKey work even when the list given is
        // immutable. Keys whose id is no longer registered decode to null and are dropped.
        this(new HashSet<>(keys));
        this.keys.remove(null);
    }

    public KeyHolder() {
        this(new HashSet<>());
    }

    @Override
    public boolean addKey(Key key) {
        return keys.add(key);
    }

    @Override
    public boolean removeKey(Key key) {
        return keys.remove(key);
    }

    @Override
    public Set<Key> copyKeys() {
        // Callers get an immutable copy and cannot change the holder through it.
        return ImmutableSet.copyOf(keys);
    }

    public List<Key> listKeys() {
        return List.copyOf(keys);
    }

    @Override
    public boolean hasPermission(PermissionNode<?> permission) {
        // One key granting the node is enough. An empty holder always denies.
        for (Key key : keys) {
            if (key.perms().contains(permission)) {
                return true;
            }
        }
        return false;
    }

}
