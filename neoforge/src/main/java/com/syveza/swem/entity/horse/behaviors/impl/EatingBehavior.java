/*
 * Tracks whether a horse is eating and in which pose, using two synced values: the actual eating
 * type and a visual-only type layered on top for display. Both are stored as EatingType ordinals,
 * and the visual getters fall back to the actual type when the visual one is NONE. Each setter
 * reads the displayed pose before writing and plays a lean-in or lean-out animation only when the
 * horse switches between not eating and eating. Only the actual type is saved; the visual type is
 * not persisted.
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
import net.minecraft.world.phys.Vec3;

public class EatingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("eating");

    /**
     * Both accessors hold EatingType ordinals, so the enum order NONE, HALF, FULL must stay fixed
     * for synced and saved values to decode to the same states.
     */
    public static final EntityDataAccessor<Integer> EATING_TYPE = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> VISUAL_EATING_TYPE = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);


    public EatingBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(EATING_TYPE, EatingType.NONE.ordinal());
        builder.define(VISUAL_EATING_TYPE, EatingType.NONE.ordinal());
    }

    /**
     * Compares the pose shown now with the new one. NONE to HALF plays the half lean-in, NONE to
     * FULL the full lean-in, and leaving eating plays the lean-out that matches the old pose. A
     * switch between HALF and FULL plays nothing.
     */
    private void triggerAnimation(EatingType type) {
        EatingType currentType = this.getVisualEatingType();
        if (currentType == EatingType.NONE && type != EatingType.NONE) {
            horse.triggerAnim("horse", type == EatingType.HALF ? HorseAnimations.Keys.HALF_LEAN_IN : HorseAnimations.Keys.LEAN_IN);
        } else if (currentType != EatingType.NONE && type == EatingType.NONE) {
            horse.triggerAnim("horse", currentType == EatingType.HALF ? HorseAnimations.Keys.HALF_LEAN_OUT : HorseAnimations.Keys.LEAN_OUT);
        }
    }

    /**
     * A target above the horse's feet is a half-height reach. For a horse at y 64, a target at
     * 64.5 gives HALF, while one at 64 or lower gives FULL.
     */
    public void startVisualEatingAt(Vec3 pos) {
        if (pos.y > horse.position().y) {
            this.setVisualEatingType(EatingType.HALF);
        } else {
            this.setVisualEatingType(EatingType.FULL);
        }
    }

    public void startEatingAt(Vec3 pos) {
        if (pos.y > horse.position().y) {
            this.setEatingType(EatingType.HALF);
        } else {
            this.setEatingType(EatingType.FULL);
        }
    }

    public void stopEating() {
        this.setEatingType(EatingType.NONE);
    }

    public void stopVisualEating() {
        this.setVisualEatingType(EatingType.NONE);
    }

    public boolean isActuallyEating() {
        return this.getData(EATING_TYPE) != EatingType.NONE.ordinal();
    }

    public boolean isVisuallyEating() {
        return this.getData(VISUAL_EATING_TYPE) != EatingType.NONE.ordinal() || this.isActuallyEating();
    }

    public EatingType getEatingType() {
        return EatingType.values()[this.getData(EATING_TYPE)];
    }

    public EatingType getVisualEatingType() {
        EatingType type = EatingType.values()[this.getData(VISUAL_EATING_TYPE)];
        if (type == EatingType.NONE) {
            return this.getEatingType();
        } else {
            return type;
        }
    }

    private void setVisualEatingType(EatingType type) {
        // The animation runs before the write so that getVisualEatingType still reports the old
        // pose. Clearing the visual type is checked against the actual type, so no lean-out plays
        // while the horse is still actually eating.
        this.triggerAnimation(type == EatingType.NONE ? this.getEatingType() : type);
        this.setData(VISUAL_EATING_TYPE, type.ordinal());
    }

    private void setEatingType(EatingType type) {
        // While a visual type is set, it decides the displayed pose, so a change to the actual
        // type animates only when no visual type is active.
        if (this.getData(VISUAL_EATING_TYPE) == EatingType.NONE.ordinal()) {
            this.triggerAnimation(type);
        }
        this.setData(EATING_TYPE, type.ordinal());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Only the actual type is written, as its ordinal.
        tag.putInt("EatingType", this.getEatingType().ordinal());
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // A missing key reads as 0 and gives NONE, and a stored value outside 0 to 2 makes the
        // array index throw. Loading goes through setEatingType, so a loaded eating state can also
        // play its lean-in animation.
        this.setEatingType(EatingType.values()[tag.getInt("EatingType")]);
    }

    public enum EatingType {
        NONE,
        HALF,
        FULL
    }
}
