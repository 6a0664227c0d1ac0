/*
 * Tracks a horse's eating through two synced integers holding EatingType ordinals. EATING_TYPE
 * holds real eating and VISUAL_EATING_TYPE holds eating that is only shown. For display, the
 * visual value wins, and the real value shows through when the visual one is NONE. Each setter
 * calls triggerAnimation with the type about to be displayed before writing, so lean animations
 * fire only when display moves between NONE and an eating type. Only the real value is saved.
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps two synced eating states: the real one and a display-only one. A horse shows as eating
 * when either is set.
 */
public class EatingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("eating");

    /**
     * Ordinals are stored, so reordering EatingType changes the meaning of synced and saved
     * values.
     */
    public static final EntityDataAccessor<Integer> EATING_TYPE = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> VISUAL_EATING_TYPE = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

    public EatingBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(EATING_TYPE, EatingType.NONE.ordinal());
        dataManager.m_135372_(VISUAL_EATING_TYPE, EatingType.NONE.ordinal());
    }

    /**
     * Leans in when eating starts and out when it stops; it reads the shown type, so it runs
     * before the new value is written.
     */
    private void triggerAnimation(EatingType type) {
        EatingType currentType = this.getVisualEatingType();
        // Example: with both values NONE, startEatingAt a raised target calls setEatingType(HALF),
        // then triggerAnimation(HALF) sees NONE shown and plays HALF_LEAN_IN.
        if (currentType == EatingType.NONE && type != EatingType.NONE) {
            this.horse.triggerAnim("horse", type == EatingType.HALF ? HorseAnimations.Keys.HALF_LEAN_IN : HorseAnimations.Keys.LEAN_IN);
        } else if (currentType != EatingType.NONE && type == EatingType.NONE) {
            // Lean-out uses the type being left, so a half-height meal ends with HALF_LEAN_OUT. A
            // switch between HALF and FULL plays nothing.
            this.horse.triggerAnim("horse", currentType == EatingType.HALF ? HorseAnimations.Keys.HALF_LEAN_OUT : HorseAnimations.Keys.LEAN_OUT);
        }
    }

    /**
     * A target above the horse's feet is eaten at half height.
     */
    private EatingType typeFor(Vec3 pos) {
        // Strictly greater gives HALF, so a target level with m_20186_ counts as FULL.
        return pos.f_82480_ > this.horse.m_20186_() ? EatingType.HALF : EatingType.FULL;
    }

    public void startVisualEatingAt(Vec3 pos) {
        this.setVisualEatingType(this.typeFor(pos));
    }

    public void startEatingAt(Vec3 pos) {
        this.setEatingType(this.typeFor(pos));
    }

    public void stopEating() {
        this.setEatingType(EatingType.NONE);
    }

    public void stopVisualEating() {
        this.setVisualEatingType(EatingType.NONE);
    }

    public boolean isVisuallyEating() {
        return this.getData(VISUAL_EATING_TYPE) != EatingType.NONE.ordinal() || this.getData(EATING_TYPE) != EatingType.NONE.ordinal();
    }

    private EatingType getVisualEatingType() {
        EatingType type = EatingType.values()[this.getData(VISUAL_EATING_TYPE)];
        return type == EatingType.NONE ? EatingType.values()[this.getData(EATING_TYPE)] : type;
    }

    private void setVisualEatingType(EatingType type) {
        // Clearing the visual type leaves the real type on display. For example, with both FULL,
        // stopVisualEating passes FULL and no lean-out plays.
        this.triggerAnimation(type == EatingType.NONE ? EatingType.values()[this.getData(EATING_TYPE)] : type);
        this.setData(VISUAL_EATING_TYPE, type.ordinal());
    }

    private void setEatingType(EatingType type) {
        EatingType visualType = EatingType.values()[this.getData(VISUAL_EATING_TYPE)];
        // While a visual type is set, real changes don't alter the display, so no animation fires.
        this.triggerAnimation(visualType == EatingType.NONE ? type : visualType);
        this.setData(EATING_TYPE, type.ordinal());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // The visual type isn't saved, so it is NONE after reload.
        tag.m_128405_("EatingType", this.getData(EATING_TYPE));
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // Loading goes through setEatingType, so a saved eating type also plays the lean-in.
        this.setEatingType(EatingType.values()[tag.m_128451_("EatingType")]);
    }

    public enum EatingType {
        NONE,
        HALF,
        FULL
    }
}
