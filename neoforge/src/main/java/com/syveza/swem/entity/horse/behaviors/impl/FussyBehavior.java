/*
 * Gives each horse a synced fussy flag. The flag is chosen by a coin flip from the horse's random
 * source when its data is defined, then replaced by the saved "IsFussy" value on load.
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

public class FussyBehavior extends AbstractBehavior {
    private static final EntityDataAccessor<Boolean> IS_FUSSY = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);

    public FussyBehavior(AbstractSwemHorse horse) {
        super(ModRef.res("fussy"), horse);
    }

    public boolean isFussy() {
        return getData(IS_FUSSY);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        // New horses are fussy with even odds; a loaded horse keeps its saved value instead.
        builder.define(IS_FUSSY, horse.getRandom().nextBoolean());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("IsFussy", getData(IS_FUSSY));
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // A tag without the key loads as not fussy, even if the random default was true.
        setData(IS_FUSSY, tag.getBoolean("IsFussy"));
    }
}
