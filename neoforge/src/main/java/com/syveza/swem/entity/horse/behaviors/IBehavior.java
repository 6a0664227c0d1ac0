/*
 * Contract for pluggable horse behaviors: each has an id, declares its synced data, saves to and
 * loads from NBT, and reports through shouldTick whether its tick wants calling.
 */
package com.syveza.swem.entity.horse.behaviors;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public interface IBehavior {

    boolean shouldTick();

    void tick();

    void defineData(SynchedEntityData.Builder dataManager);

    CompoundTag save(CompoundTag tag, HolderLookup.Provider registries);

    void load(CompoundTag tag, HolderLookup.Provider registries);

    ResourceLocation getId();
}
