/*
 * Runs a timed horse action (rear, buck, bite, kick, stomp) using two synced entity data values:
 * the active action's id and a countdown of remaining ticks. Both are -1 when idle. startAction
 * stores the action, sets the disobedience timer for standing actions and triggers the animation.
 * While shouldTick sees an active action, tick lowers the countdown once per call, runs the
 * action's effect at its execute tick, and clears both values once the countdown reaches zero.
 * save and load neither write nor read either value.
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.entities.HorseAnimations;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.AbstractBehavior;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.RawAnimation;

public class ActionBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("action");

    /**
     * A value of -1 in either accessor means idle, because no Action uses id -1.
     */
    private static final EntityDataAccessor<Integer> ACTION_ID =
            SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ACTION_TIMER =
            SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

    public ActionBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    @Override
    public void tick() {
        Action action = this.getActiveAction();
        int tick = this.getActionTick();

        // With KICK (timer 14, executeTimer 5), the effect runs on the 9th call (14-9=5), the 14th
        // call stores 0, and the 15th call stops the action.
        if (tick <= 0) {
            this.stopAction();
            return;
        }

        tick--;
        // Because the compared value never drops below 0, REAR's executeTimer of -1 never matches,
        // so its empty effect never runs.
        if (tick == action.executeTimer) {
            action.execute(this.horse);
        }

        this.setActionTick(tick);
    }

    @Override
    public boolean shouldTick() {
        return this.hasActiveAction();
    }

    public void startAction(Action action) {
        this.setAction(action);

        // Only REAR and BUCK set the disobedience timer, to 142.
        if (action.isStanding()) {
            this.horse.setDisobedienceTimer(6 + 136);
        }

        // The animation is started by key on the "horse" controller and is not tied to the tick
        // countdown.
        this.horse.triggerAnim("horse", action.animationKey);
    }

    public void stopAction() {
        // When stopping an action clear the data.
        this.horse.m_20088_().m_135381_(ACTION_ID, -1);
        this.horse.m_20088_().m_135381_(ACTION_TIMER, -1);
    }

    public boolean hasActiveAction() {
        return this.getActiveAction() != null;
    }

    @Nullable
    public Action getActiveAction() {
        // An id of -1 or any unknown id maps to null, which hasActiveAction reads as idle.
        int id = this.horse.m_20088_().m_135370_(ACTION_ID);
        return Action.getActionById(id);
    }

    private void setAction(Action action) {
        this.horse.m_20088_().m_135381_(ACTION_ID, action.id);
        // How long the action lasts for.
        this.horse.m_20088_().m_135381_(ACTION_TIMER, action.timer);
    }

    public int getActionTick() {
        return this.horse.m_20088_().m_135370_(ACTION_TIMER);
    }

    private void setActionTick(int tick) {
        this.horse.m_20088_().m_135381_(ACTION_TIMER, tick);
    }


    @Override
    public void defineData(SynchedEntityData dataManager) {
        // Registering both values as -1 makes a new horse start idle.
        dataManager.m_135372_(ACTION_ID, -1);
        dataManager.m_135372_(ACTION_TIMER, -1);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        return new CompoundTag();
    }

    @Override
    public void load(CompoundTag tag) {

    }

    public enum Action {

        /**
         * The arguments are id, total ticks, the countdown value at which the effect runs, the
         * effect, the animation key and the animation.
         */
        REAR(0, 42, -1, horse -> {
        }, "Rear", HorseAnimations.REAR),
        BUCK(1, 42, 20, SWEMHorseEntityBase::executeBuck, "Buck", HorseAnimations.BUCK),
        BITE(2, 35, 17, SWEMHorseEntityBase::executeBite, "Bite", HorseAnimations.BITE),
        KICK(3, 14, 5, SWEMHorseEntityBase::executeKick, "Kick", HorseAnimations.KICK),
        STOMP(4, 25, 5, SWEMHorseEntityBase::executeStomp, "Stomp", HorseAnimations.STOMP);

        public final int id;
        private final int timer;
        private final int executeTimer;
        private final Consumer<SWEMHorseEntityBase> onExecute;
        public final String animationKey;
        public final RawAnimation animation;

        Action(int id, int timer, int executeTimer, Consumer<SWEMHorseEntityBase> onExecute, String animationKey, RawAnimation animation) {
            this.id = id;
            this.timer = timer;
            this.executeTimer = executeTimer;
            this.onExecute = onExecute;
            this.animationKey = animationKey;
            this.animation = animation;
        }

        private void execute(SWEMHorseEntityBase horse) {
            this.onExecute.accept(horse);
        }

        /**
         * Scans every constant in turn and returns null when no id matches.
         */
        public static Action getActionById(int id) {
            for (Action action : Action.values()) {
                if (action.id == id) return action;
            }
            return null;
        }

        public boolean isStanding() {
            return this == REAR || this == BUCK;
        }
    }

}
