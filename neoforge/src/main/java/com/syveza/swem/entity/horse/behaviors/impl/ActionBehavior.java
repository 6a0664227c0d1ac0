/*
 * Runs one timed action at a time for a horse, such as rearing or kicking. startAction stores the
 * action's id and full timer in synced entity data and triggers its animation. Each tick then
 * counts the timer down and fires the action's effect once, when the count reaches its execute
 * tick. When the count reaches zero, both values are cleared. The id and the timer are always
 * written as a pair, with both at -1 meaning no action, so hasActiveAction (which shouldTick
 * returns) and the timer agree. The Action enum holds each action's durations, effect and
 * animation, plus a stream codec that sends an action as its integer id.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.RawAnimation;

public class ActionBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("action");
    /**
     * Synced id of the running Action, or -1 when none; it is always set together with
     * ACTION_TIMER, which holds the ticks left.
     */
    private static final EntityDataAccessor<Integer> ACTION_ID = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> ACTION_TIMER = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);

    public ActionBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
    }

    @Override
    public void tick() {
        ActionBehavior.Action action = this.getActiveAction();
        int actionTick = this.getActionTick();

        // With no active action, the paired timer is -1, so this early return runs before action
        // is dereferenced below.
        if (actionTick <= 0) {
            this.stopAction();
            return;
        }

        // The decrement comes before the execute check. With BUCK (timer 42, executeTimer 20), the
        // effect fires on the 22nd tick, and the tick after the count reaches 0 stops the action.
        // REAR's executeTimer of -1 is never matched, because the count after decrementing is at
        // least 0, so its empty effect never runs.
        actionTick--;

        if (actionTick == action.executeTimer) {
            action.execute(horse);
        }

        this.setActionTick(actionTick);
    }

    @Override
    public boolean shouldTick() {
        return this.hasActiveAction();
    }

    public void startAction(ActionBehavior.Action action) {
        this.setAction(action);
        // Only REAR and BUCK, the standing actions, also set the horse's disobedience timer.
        if (action.isStanding()) {
            horse.setDisobedienceTimer(142);
        }
        // Plays the action's animation key on the geckolib controller named "horse".
        horse.triggerAnim("horse", action.animationKey);
    }

    public void stopAction() {
        horse.getEntityData().set(ACTION_ID, -1);
        horse.getEntityData().set(ACTION_TIMER, -1);
    }

    public boolean hasActiveAction() {
        return this.getActiveAction() != null;
    }

    @Nullable
    public ActionBehavior.Action getActiveAction() {
        return ActionBehavior.Action.byId(horse.getEntityData().get(ACTION_ID));
    }

    private void setAction(ActionBehavior.Action action) {
        horse.getEntityData().set(ACTION_ID, action.id);
        horse.getEntityData().set(ACTION_TIMER, action.timer);
    }

    public int getActionTick() {
        return horse.getEntityData().get(ACTION_TIMER);
    }

    private void setActionTick(int tick) {
        horse.getEntityData().set(ACTION_TIMER, tick);
    }

    @Override
    public void defineData(SynchedEntityData.Builder dataManager) {
        // Both start at -1, so a newly created horse has no active action.
        dataManager.define(ACTION_ID, -1);
        dataManager.define(ACTION_TIMER, -1);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Action state lives only in synced entity data; nothing is written to or read from the
        // tag.
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {}

    public enum Action {
        REAR(0, 42, -1, horse -> {}, HorseAnimations.Keys.REAR, HorseAnimations.REAR),
        BUCK(1, 42, 20, AbstractSwemHorse::executeBuck, HorseAnimations.Keys.BUCK, HorseAnimations.BUCK),
        BITE(2, 35, 17, AbstractSwemHorse::executeBite, HorseAnimations.Keys.BITE, HorseAnimations.BITE),
        KICK(3, 14, 5, AbstractSwemHorse::executeKick, HorseAnimations.Keys.KICK, HorseAnimations.KICK),
        STOMP(4, 25, 5, AbstractSwemHorse::executeStomp, HorseAnimations.Keys.STOMP, HorseAnimations.STOMP);

        /**
         * Encodes an Action as its int id and decodes through byId, which returns null for an id
         * that no constant has.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.INT, Action::getId,
                Action::byId
        );

        public final int id;
        /**
         * timer is the action's total length in ticks; executeTimer is the remaining-tick count at
         * which onExecute runs.
         */
        private final int timer;
        private final int executeTimer;
        private final Consumer<AbstractSwemHorse> onExecute;
        public final String animationKey;
        public final RawAnimation animation;

        Action(int id, int timer, int executeTimer, Consumer<AbstractSwemHorse> onExecute, String animationKey, RawAnimation animation) {
            this.id = id;
            this.timer = timer;
            this.executeTimer = executeTimer;
            this.onExecute = onExecute;
            this.animationKey = animationKey;
            this.animation = animation;
        }

        public int getId() {
            return id;
        }

        private void execute(AbstractSwemHorse horse) {
            this.onExecute.accept(horse);
        }

        /**
         * Linear search over the constants; returns null for unmatched ids, including the -1
         * no-action value.
         */
        public static ActionBehavior.Action byId(int id) {
            for (ActionBehavior.Action action : values()) {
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
