/*
 * Runs one timed horse action (rear, buck, bite, kick or stomp) at a time, with the action id and
 * its countdown held in two integer entity data entries on the horse. startAction writes the id
 * and starting count and plays the action's animation. tick counts down once per tick, runs the
 * action's effect when the count hits its execute value, and clears both entries through
 * stopAction one tick after the count reaches zero. shouldTick lets tick run only while the id
 * maps to an Action, and -1 in both entries means no action.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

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
    private static final EntityDataAccessor<Integer> ACTION_ID = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ACTION_TIMER = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

    public ActionBehavior(SWEMHorseEntityBase horse) {
		super(ID, horse);
    }

    @Override
    public void tick() {

		final Action action = this.getActiveAction();
		int actionTick = this.getActionTick();

		// Clears the action one tick after the count reaches 0; action is only used past this
		// check, and shouldTick has already ensured it is non-null.
		if (actionTick <= 0) {
			this.stopAction();
			return;
		}

		--actionTick;

		// Compares the already decremented count, so BUCK (timer 42, executeTimer 20) fires on its
		// 22nd tick; REAR's -1 never matches because the count is at least 0 here, so its empty
		// effect never runs.
		if (actionTick == action.executeTimer) {
			action.execute(this.horse);
		}

		this.setActionTick(actionTick);
    }

	@Override
	public boolean shouldTick() {
		return hasActiveAction();
	}

	public void startAction(Action action) {
		// Replaces any running action and restarts the countdown from the new action's timer.
		this.setAction(action);

		if (action.isStanding()) {
			this.horse.setDisobedienceTimer(142);
		}

		this.horse.triggerAnim("horse", action.animationKey);
	}

    public void stopAction() {
        // -1 matches the defaults in defineData and maps to no Action, so hasActiveAction turns
        // false and ticking stops.
        this.horse.m_20088_().m_135381_(ACTION_ID, -1);
        this.horse.m_20088_().m_135381_(ACTION_TIMER, -1);
    }

    public boolean hasActiveAction() {
        return this.getActiveAction() != null;
    }

    @Nullable
    public Action getActiveAction() {
        // Returns null when the stored id is -1 or matches no Action.
        return Action.getActionById(this.horse.m_20088_().m_135370_(ACTION_ID));
    }

    private void setAction(Action action) {
        this.horse.m_20088_().m_135381_(ACTION_ID, action.id);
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
        dataManager.m_135372_(ActionBehavior.ACTION_ID, -1);
        dataManager.m_135372_(ActionBehavior.ACTION_TIMER, -1);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // No action state is written, so save and load leave the tag untouched.
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {

    }

    /**
     * Each constant gives its sync id, its total countdown ticks, the count at which its effect
     * runs, the effect itself, and its animation key and animation.
     */
    public enum Action {
        REAR(0, 42, -1, horse -> {
		}, HorseAnimations.Keys.REAR,
				HorseAnimations.REAR),
		BUCK(1, 42, 20, SWEMHorseEntityBase::executeBuck, HorseAnimations.Keys.BUCK,
				HorseAnimations.BUCK),
		BITE(2, 35, 17, SWEMHorseEntityBase::executeBite, HorseAnimations.Keys.BITE,
				HorseAnimations.BITE),
		KICK(3, 14, 5, SWEMHorseEntityBase::executeKick, HorseAnimations.Keys.KICK,
				HorseAnimations.KICK),
		STOMP(4, 25, 5, SWEMHorseEntityBase::executeStomp, HorseAnimations.Keys.STOMP,
				HorseAnimations.STOMP);

        public final int id;

        private final int timer;
        private final int executeTimer;

        private final Consumer<SWEMHorseEntityBase> onExecute;
        public final String animationKey;
		public final RawAnimation animation;

		Action(int id, int timer, int executeTimer, Consumer<SWEMHorseEntityBase> onExecute,
					 String animationKey, RawAnimation animation) {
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
		 * Scans values() in order and returns null for any id without a constant, including -1.
		 */
		public static Action getActionById(int id) {
			for (Action action : Action.values()) {
				if (action.id == id) {
					return action;
				}
			}

			return null;
		}

		public boolean isStanding() {
			return this == REAR || this == BUCK;
		}
	}
}
