/*
 * Contract for one horse behavior: an id used for saving and lookup, a tick hook with shouldTick,
 * synced-data setup, and NBT save and load.
 */
package com.syveza.swem.entities.horse.behaviors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public interface IBehavior {

    boolean shouldTick();

    void tick();

    void defineData(SynchedEntityData dataManager);

    CompoundTag save(CompoundTag tag);

    void load(CompoundTag tag);

    ResourceLocation getId();
}
