/*
 * Drives a horse's sleep cycle on the server and mirrors it to clients through two synced flags.
 * Each tick during sleep time, with no bridle or passengers, setForSleep runs down a cooldown and
 * a random tired delay, and sleep puts the horse to sleep once both are zero. Wake-up time or a
 * bridle wakes it. IS_SLEEPING is the real state and VISUAL_SLEEPING an extra display flag. The in
 * or out animation fires only when their combined value changes.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;
import com.syveza.swem.util.TimeUtil;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class SleepingBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("sleeping");

    public static final EntityDataAccessor<Boolean> VISUAL_SLEEPING = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> IS_SLEEPING = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);

    /**
     * These three counters are kept on the server only and persist through save and load, but they
     * are not synced.
     */
    private boolean setToSleep;
    private int tiredTicks = 0;
    private int sleepCooldown = 0;

    public SleepingBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
    }

    @Override
    public boolean shouldTick() {
        // Runs only on the server, and the synced flags carry the result to clients.
        return !this.horse.level().isClientSide();
    }

    private void triggerAnimation(boolean isSleeping) {
        // This fires only when the combined value from isVisuallySleeping would change, so setting
        // one flag while the other is already true plays nothing.
        if (this.isVisuallySleeping() != isSleeping) {
            this.horse.triggerAnim("horse", isSleeping ? HorseAnimations.Keys.SLEEPING_IN : HorseAnimations.Keys.SLEEPING_OUT);
        }
    }

    @Override
    public void tick() {
        if (TimeUtil.isSleepTime(this.horse.level().dayTime()) && !this.isActuallySleeping() && !this.horse.hasBridle() && this.horse.getPassengers().isEmpty()) {
            this.setForSleep();
            this.sleep();
        }
        // A bridle wakes a sleeping horse at any time of day.
        if ((TimeUtil.isWakeUpTime(this.horse.level().dayTime()) || this.horse.hasBridle()) && this.isActuallySleeping()) {
            this.wakeUp();
        }
    }

    public void setForSleep() {
        // While the cooldown set by forceWakeUp is positive, the tired countdown stays frozen and
        // no new one starts.
        if (sleepCooldown > 0) {
            --sleepCooldown;
            return;
        }

        // Going to sleep
        if (this.canSleep() && !this.setToSleep) {
            // This sets a random delay of 40 to 99 ticks. Later calls take the else branch and
            // count down by one per tick, so with 40 the horse falls asleep 40 ticks later.
            tiredTicks = 40 + this.horse.level().random.nextInt(60);
            this.setToSleep = true;
        } else if (tiredTicks > 0) {
            --tiredTicks;
        }

    }

    public boolean canSleep() {
        return !horse.isVehicle() && !horse.isInPanic() && !horse.isInFluidType();
    }

    public void sleep() {
        // Sleep starts only once the tired countdown and cooldown have both reached zero, and
        // only while the horse can still sleep.
        if (setToSleep && tiredTicks == 0 && sleepCooldown == 0 && this.canSleep()) {
            setToSleep = false;
            horse.getNavigation().stop();
            setSleeping(true);
        }
    }

    public void wakeUp() {
        setSleeping(false);
    }

    /**
     * Unlike wakeUp, this also clears any pending sleep and blocks setForSleep for cooldown ticks.
     * Particles appear only on a server level.
     */
    public void forceWakeUp(int cooldown) {
        this.wakeUp();
        this.sleepCooldown = cooldown;
        this.tiredTicks = 0;
        this.setToSleep = false;

        if (this.horse.level() instanceof ServerLevel level) {
            this.horse.emitBadParticles(level, 10);
        }
    }

    public void setSleeping(boolean sleeping) {
        // For example, with VISUAL_SLEEPING true, calling setSleeping(false) passes true, so no
        // wake animation plays.
        this.triggerAnimation(sleeping || getData(VISUAL_SLEEPING));
        setData(IS_SLEEPING, sleeping);
    }

    public void setVisualSleeping(boolean sleeping) {
        this.triggerAnimation(sleeping || getData(IS_SLEEPING));
        setData(VISUAL_SLEEPING, sleeping);
    }

    public boolean isActuallySleeping() {
        return getData(IS_SLEEPING);
    }

    public boolean isVisuallySleeping() {
        // True if either flag is set. triggerAnimation compares new states against this combined
        // value.
        return getData(VISUAL_SLEEPING) || getData(IS_SLEEPING);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(IS_SLEEPING, false);
        builder.define(VISUAL_SLEEPING, false);
    }

    /**
     * Only the countdown state is saved. After loading, both sync flags start from their false
     * defaults, so a horse asleep at save time loads awake.
     */
    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("SetToSleep", this.setToSleep);
        tag.putInt("TiredTicks", this.tiredTicks);
        tag.putInt("SleepCooldown", this.sleepCooldown);
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        this.setToSleep = tag.getBoolean("SetToSleep");
        this.tiredTicks = tag.getInt("TiredTicks");
        this.sleepCooldown = tag.getInt("SleepCooldown");
    }
}
