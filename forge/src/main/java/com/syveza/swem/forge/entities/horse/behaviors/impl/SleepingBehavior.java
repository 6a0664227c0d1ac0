/*
 * Puts a horse to sleep and wakes it based on the world's day time and whether it wears a bridle.
 * Each tick during sleep time, a horse with no bridle first draws a random delay, counts it down,
 * and then stops its navigation and sleeps. Wake time or a bridle wakes it. As in laying, a real
 * and a visual synced flag are combined for display, and animations play only on a visible change;
 * the pending countdown is saved to NBT.
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.forge.util.TimeUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public class SleepingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("sleeping");
    public static final EntityDataAccessor<Boolean> VISUAL_SLEEPING = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

    public static final EntityDataAccessor<Boolean> IS_SLEEPING = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

    private boolean setToSleep;
    private int tiredTicks = 0;
    public SleepingBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    @Override
    public boolean shouldTick() {
        // Ticks every time so the sleep and wake checks run.
        return true;
    }

    private void triggerAnimation(boolean isSleeping) {
        if (this.isVisuallySleeping() != isSleeping) {
            this.horse.triggerAnim("horse", isSleeping ? "SleepingIn" : "SleepingOut");
        }
    }

    @Override
    public void tick() {

        // Each qualifying tick advances the countdown. A horse that is already asleep or bridled
        // is skipped here.
        if (TimeUtil.isSleepTime(this.horse.m_9236_().m_8044_())
                && !this.isActuallySleeping()
                && !this.horse.hasBridle()) {
            this.setForSleep();
            this.sleep();
        }

        // Wake time or a bridle each wakes the horse, but only if it is actually sleeping.
        if ((TimeUtil.isWakeUpTime(this.horse.m_9236_().m_8044_()) || this.horse.hasBridle())
                && this.isActuallySleeping()) {
            this.wakeUp();
        }
    }

    public void setForSleep() {
        if (!this.setToSleep) {
            // The first call draws 40 to 99 ticks. A draw of 20 gives 60, and sleep fires on the
            // 61st qualifying tick.
            this.tiredTicks = 40 + this.horse.m_9236_().f_46441_.m_188503_(60);
            this.setToSleep = true;
        } else {
            if (this.tiredTicks > 0) {
                this.tiredTicks--;
            }
        }
    }

    public void sleep() {
        // Sleeps only once the countdown set by setForSleep reaches zero; clearing setToSleep
        // means the next sleep time draws a new delay.
        if (this.setToSleep && this.tiredTicks == 0) {
            this.setToSleep = false;
            // Stops any current path so the horse does not walk while asleep.
            this.horse.m_21573_().m_26573_();
            this.setSleeping(true);
        }
    }

    public void wakeUp() {
        this.setSleeping(false);
    }

    public void setSleeping(boolean sleeping) {
        this.triggerAnimation(sleeping);
        this.setData(IS_SLEEPING, sleeping);
    }

    public void setVisualSleeping(boolean isSleeping) {
        this.triggerAnimation(isSleeping);
        this.setData(VISUAL_SLEEPING, isSleeping);
    }

    public boolean isActuallySleeping() {
        return this.getData(IS_SLEEPING);
    }

    public boolean isVisuallySleeping() {
        // Either flag alone shows the horse asleep.
        return this.getData(VISUAL_SLEEPING) || this.getData(IS_SLEEPING);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(IS_SLEEPING, false);
        dataManager.m_135372_(VISUAL_SLEEPING, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128379_("SetToSleep", this.setToSleep);
        tag.m_128405_("TiredTicks", this.tiredTicks);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // Restores a pending countdown, so it resumes where it stopped.
        this.setToSleep = tag.m_128471_("SetToSleep");
        this.tiredTicks = tag.m_128451_("TiredTicks");
    }
}
