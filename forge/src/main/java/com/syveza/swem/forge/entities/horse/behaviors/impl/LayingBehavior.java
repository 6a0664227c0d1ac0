/*
 * Tracks whether a horse is lying down using two synced flags: IS_LAYING_DOWN for the real state
 * and VISUAL_LAYING_DOWN for display only. It is shown lying down when either flag is set, and
 * each setter plays the lying-down or getting-up animation only when the requested state differs
 * from what is shown before the flag is written.
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.AbstractBehavior;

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
        // Must run before setData, while the visual state still shows the old value; otherwise the
        // comparison would match and no animation would play.
        if (this.isVisuallyLayingDown() != isLayingDown) {
            this.horse.triggerAnim("horse", isLayingDown ? "LayingDown" : "GettingUp");
        }
    }

    public void setLayingDown(boolean isLayingDown) {
        this.triggerAnimation(isLayingDown);
        this.setData(IS_LAYING_DOWN, isLayingDown);
    }

    public void setVisualLayingDown(boolean isLayingDown) {
        this.triggerAnimation(isLayingDown);
        this.setData(VISUAL_LAYING_DOWN, isLayingDown);
    }

    public boolean isActuallyLayingDown() {
        return this.getData(IS_LAYING_DOWN);
    }

    public boolean isVisuallyLayingDown() {
        // Either flag alone makes the horse appear to lie down.
        return this.getData(VISUAL_LAYING_DOWN) || this.getData(IS_LAYING_DOWN);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(IS_LAYING_DOWN, false);
        dataManager.m_135372_(VISUAL_LAYING_DOWN, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        return new CompoundTag();
    }

    @Override
    public void load(CompoundTag tag) {

    }
}
