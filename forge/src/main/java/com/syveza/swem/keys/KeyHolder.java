/*
 * Holds a set of Key values for one holder. It answers membership and permission queries against
 * them and saves them as a "Keys" list of id strings. deserializeNBT rebuilds that list through
 * Keys.fromId.
 */
package com.syveza.swem.keys;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class KeyHolder implements IKeyHolder {

    /**
     * A HashSet, so adding an equal key twice leaves one entry and addKey returns false.
     */
    private final Set<Key> keys = new HashSet<>();

    @Override
    public boolean addKey(Key key) {
        boolean added = this.keys.add(key);
        return added;
    }

    @Override
    public boolean removeKey(Key key) {
        boolean removed = this.keys.remove(key);
        return removed;
    }

    @Override
    public Set<Key> getKeys() {
        // Returns an immutable copy, so callers cannot change the held set through it and later
        // changes do not show in it.
        return ImmutableSet.copyOf(keys);
    }

    @Override
    public boolean hasKey(Key key) {
        return this.keys.contains(key);
    }

    @Override
    public boolean hasPermission(PermissionNode<?> permission) {
        // True as soon as any held key's perms contain the node; with no keys it is false.
        for (Key key : this.keys) {
            if (key.perms.contains(permission)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void clearKeys() {
        this.keys.clear();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        ListTag keys = new ListTag();
        this.getKeys().forEach(key -> keys.add(StringTag.m_129297_(key.id.toString())));
        nbt.m_128365_("Keys", keys);

        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // 8 is the string tag type
        ListTag keysTag = nbt.m_128437_("Keys", 8);
        // Clearing first makes loading replace the current keys rather than merge with them.
        this.keys.clear();
        keysTag.forEach(tag -> {
            ResourceLocation keyId = new ResourceLocation(tag.m_7916_());
            // Ids that Keys.fromId does not resolve come back null and are dropped, so they vanish
            // on the next save.
            Key key = Keys.fromId(keyId);
            if (key != null) this.keys.add(key);
        });
    }
}
