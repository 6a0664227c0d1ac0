/*
 * Puts an unridden horse to sleep during sleep time and wakes it at wake-up time or when it has a
 * bridle; it runs only where m_5776_ is false. On each tick in sleep time while the horse is
 * awake, setForSleep and then sleep are called. The first eligible call starts a random tiredTicks
 * countdown, later calls count it down, and sleep fires once it reaches 0. forceWakeUp adds a
 * cooldown that blocks the countdown. The real and visual sleeping flags are synced and combined
 * for animations, while setToSleep, tiredTicks and sleepCooldown are saved.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.util.TimeUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class SleepingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("sleeping");

    public static final EntityDataAccessor<Boolean> VISUAL_SLEEPING = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> IS_SLEEPING = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

    /**
     * setToSleep marks a countdown in progress, tiredTicks is the number of calls it has left, and
     * sleepCooldown is the number of setForSleep calls to skip after forceWakeUp.
     */
    private boolean setToSleep;
    private int tiredTicks = 0;
    private int sleepCooldown = 0;

    public SleepingBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    @Override
    public boolean shouldTick() {
        return !this.horse.m_9236_().m_5776_();
    }

    private void triggerAnimation(boolean isSleeping) {
        if (this.isVisuallySleeping() != isSleeping) {
            this.horse.triggerAnim("horse", isSleeping ? HorseAnimations.Keys.SLEEPING_IN : HorseAnimations.Keys.SLEEPING_OUT);
        }
    }

    @Override
    public void tick() {
        // setForSleep and sleep are only called from here, so the countdown and cooldown advance
        // only on ticks in sleep time while the horse is awake and unbridled.
        if (TimeUtil.isSleepTime(this.horse.m_9236_().m_8044_()) && !this.isActuallySleeping() && !this.horse.hasBridle()) {
            this.setForSleep();
            this.sleep();
        }

        if ((TimeUtil.isWakeUpTime(this.horse.m_9236_().m_8044_()) || this.horse.hasBridle()) && this.isActuallySleeping()) {
            this.wakeUp();
        }
    }

    public void setForSleep() {
        if (this.sleepCooldown > 0) {
            this.sleepCooldown--;
            return;
        }

        // The first call only starts the countdown at 40 plus a random amount. With 55, it takes
        // 55 more such ticks, and sleep succeeds on the tick whose decrement reaches 0.
        if (this.canSleep() && !this.setToSleep) {
            // Later calls just decrement tiredTicks; sleep checks canSleep again at the end.
            this.tiredTicks = 40 + this.horse.m_9236_().f_46441_.m_188503_(60);
            this.setToSleep = true;
        } else if (this.tiredTicks > 0) {
            this.tiredTicks--;
        }
    }

    public boolean canSleep() {
        // Sleep is blocked while m_20160_ is set, while the horse panics, or while it is in fluid.
        return !this.horse.m_20160_() && !this.horse.isInPanic() && !this.horse.isInFluidType();
    }

    public void sleep() {
        // Sleep waits until the countdown reaches exactly 0, with no cooldown left, and while the
        // horse can still sleep.
        if (this.setToSleep && this.tiredTicks == 0 && this.sleepCooldown == 0 && this.canSleep()) {
            this.setToSleep = false;
            this.horse.m_21573_().m_26573_();
            this.setSleeping(true);
        }
    }

    public void wakeUp() {
        this.setSleeping(false);
    }

    public void forceWakeUp(int cooldown) {
        this.wakeUp();
        // The cooldown counts setForSleep calls, which only happen in sleep time, so it does not
        // drain outside it.
        this.sleepCooldown = cooldown;
        this.tiredTicks = 0;
        this.setToSleep = false;
        if (this.horse.m_9236_() instanceof ServerLevel level) {
            this.horse.emitBadParticles(level, 10);
        }
    }

    public void setSleeping(boolean sleeping) {
        // OR-ing in the visual flag avoids a false wake animation. For example, with
        // VISUAL_SLEEPING true, setSleeping(false) passes true, which equals isVisuallySleeping,
        // so nothing plays.
        this.triggerAnimation(sleeping || this.getData(SleepingBehavior.VISUAL_SLEEPING));
        this.setData(SleepingBehavior.IS_SLEEPING, sleeping);
    }

    public void setVisualSleeping(boolean sleeping) {
        this.triggerAnimation(sleeping || this.getData(SleepingBehavior.IS_SLEEPING));
        this.setData(SleepingBehavior.VISUAL_SLEEPING, sleeping);
    }

    public boolean isActuallySleeping() {
        return this.getData(SleepingBehavior.IS_SLEEPING);
    }

    public boolean isVisuallySleeping() {
        return this.getData(SleepingBehavior.VISUAL_SLEEPING) || this.getData(SleepingBehavior.IS_SLEEPING);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(SleepingBehavior.IS_SLEEPING, false);
        dataManager.m_135372_(SleepingBehavior.VISUAL_SLEEPING, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // Only the countdown state is saved; IS_SLEEPING is not, so it relies on its false default
        // from defineData.
        tag.m_128379_("SetToSleep", this.setToSleep);
        tag.m_128405_("TiredTicks", this.tiredTicks);
        tag.m_128405_("SleepCooldown", this.sleepCooldown);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        this.setToSleep = tag.m_128471_("SetToSleep");
        this.tiredTicks = tag.m_128451_("TiredTicks");
        this.sleepCooldown = tag.m_128451_("SleepCooldown");
    }
}
