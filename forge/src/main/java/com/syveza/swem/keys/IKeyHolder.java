/*
 * Contract for an object that stores a set of keys, answers key and permission queries, and saves
 * and loads itself as a CompoundTag.
 */
package com.syveza.swem.keys;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public interface IKeyHolder extends INBTSerializable<CompoundTag> {

    boolean addKey(Key key);

    boolean removeKey(Key key);

    Set<Key> getKeys();

    boolean hasKey(Key key);

    boolean hasPermission(PermissionNode<?> permission);

    void clearKeys();

}
