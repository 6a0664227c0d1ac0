/*
 * Tracks two laying-down flags in synced entity data: IS_LAYING_DOWN for the real state and
 * VISUAL_LAYING_DOWN for appearance only, with isVisuallyLayingDown true if either is set. Each
 * setter first compares that combined state with the requested value and triggers the LAYING_DOWN
 * or GETTING_UP animation only on a change, then writes its own flag.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public class LayingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("laying");

    public static final EntityDataAccessor<Boolean> VISUAL_LAYING_DOWN = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> IS_LAYING_DOWN = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

    public LayingBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    private void triggerAnimation(boolean isLayingDown) {
        // Reads the combined state before the flag is written, which is why both setters call this
        // first. For example, with VISUAL true, setLayingDown(true) plays nothing because the
        // horse already looks down.
        if (this.isVisuallyLayingDown() != isLayingDown) {
            this.horse.triggerAnim("horse", isLayingDown ? HorseAnimations.Keys.LAYING_DOWN : HorseAnimations.Keys.GETTING_UP);
        }
    }

    public void setLayingDown(boolean isLayingDown) {
        this.triggerAnimation(isLayingDown);
        this.setData(LayingBehavior.IS_LAYING_DOWN, isLayingDown);
    }

    public void setVisualLayingDown(boolean isLayingDown) {
        this.triggerAnimation(isLayingDown);
        this.setData(LayingBehavior.VISUAL_LAYING_DOWN, isLayingDown);
    }

    public boolean isActuallyLayingDown() {
        return this.getData(LayingBehavior.IS_LAYING_DOWN);
    }

    public boolean isVisuallyLayingDown() {
        return this.getData(LayingBehavior.VISUAL_LAYING_DOWN) || this.getData(LayingBehavior.IS_LAYING_DOWN);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(LayingBehavior.IS_LAYING_DOWN, false);
        dataManager.m_135372_(LayingBehavior.VISUAL_LAYING_DOWN, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // Neither flag is saved and load reads nothing, so both rely on the false defaults from
        // defineData.
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {

    }
}
