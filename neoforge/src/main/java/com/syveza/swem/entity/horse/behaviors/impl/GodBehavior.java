/*
 * Holds a synced god-mode flag on the horse, false by default and saved under the "GodMode" key.
 * setGod changes it at runtime, and the value reaches clients through entity data. Callers of
 * isGod decide what the flag does.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

public class GodBehavior extends AbstractBehavior {

    private static final EntityDataAccessor<Boolean> IS_GOD = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);

    public GodBehavior(AbstractSwemHorse horse) {
        super(ModRef.res("god"), horse);
    }

    public boolean isGod() {
        return this.getData(IS_GOD);
    }

    public void setGod(boolean isGod) {
        this.setData(IS_GOD, isGod);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(IS_GOD, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // The flag is written on every save, so load restores it.
        tag.putBoolean("GodMode", this.getData(IS_GOD));
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // A tag without the key loads as false.
        this.setData(IS_GOD, tag.getBoolean("GodMode"));
    }
}
