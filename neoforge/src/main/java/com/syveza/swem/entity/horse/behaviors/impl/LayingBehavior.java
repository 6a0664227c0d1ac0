/*
 * Tracks whether a horse is lying down, using an actual flag and a visual-only flag, both synced
 * and neither saved. The displayed state is the OR of the two. Each setter plays the lie-down or
 * get-up animation only when the new value differs from that displayed state. Because nothing is
 * saved, a reloaded horse starts standing.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public class LayingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("laying");

    public static final EntityDataAccessor<Boolean> VISUAL_LAYING_DOWN = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> IS_LAYING_DOWN = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);

    public LayingBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
    }

    private void triggerAnimation(boolean isLayingDown) {
        // Runs before either setter writes its flag, so it compares against the old displayed
        // state.
        if (this.isVisuallyLayingDown() != isLayingDown) {
            this.horse.triggerAnim("horse", isLayingDown ? HorseAnimations.Keys.LAYING_DOWN : HorseAnimations.Keys.GETTING_UP);
        }
    }

    public void setLayingDown(boolean isLayingDown) {
        triggerAnimation(isLayingDown);
        this.setData(IS_LAYING_DOWN, isLayingDown);
    }

    public void setVisualLayingDown(boolean isLayingDown) {
        triggerAnimation(isLayingDown);
        this.setData(VISUAL_LAYING_DOWN, isLayingDown);
    }

    public boolean isActuallyLayingDown() {
        return this.getData(IS_LAYING_DOWN);
    }

    public boolean isVisuallyLayingDown() {
        // The horse shows as lying down when either flag is set.
        return this.getData(VISUAL_LAYING_DOWN) || this.getData(IS_LAYING_DOWN);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(IS_LAYING_DOWN, false);
        builder.define(VISUAL_LAYING_DOWN, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Neither flag is saved; both return to their false defaults on reload.
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {

    }
}
