/*
 * Drives the GeckoLib animation of the legacy horse model, choosing each frame's clip from the
 * horse's behaviors and movement. For adults, horseAnimationHandler checks a fixed priority and
 * the first match wins: RRP animation, flight, swimming, the FLUTTER flag, obstacle jumps, laying,
 * sleeping, eating, standing idle, walking backwards, then the current gait. Two client-side
 * countdown fields, decremented in tick, keep a randomly rolled idle clip running and space such
 * clips apart. Foals use a simpler handler, and the single controller also registers the
 * triggerable clips that other code starts by key.
 */
package com.syveza.swem.entity.horse;

import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.RRPAnimBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.SleepingBehavior;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LegacySwemHorse extends AbstractSwemHorse {

    /**
     * Ticks left for the current random idle clip; while this is above zero the idle branch leaves
     * the controller alone.
     */
    private int idleAnimTimer = 0;
    /**
     * Ticks that must pass before another random idle clip may be rolled.
     */
    private int idleAnimCooldown = 0;

    /**
     * Per-instance GeckoLib cache, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    public LegacySwemHorse(EntityType<? extends AbstractSwemHorse> type, Level worldIn) {
        super(type, worldIn);
        // Lets the entity render even when its bounding box is outside the view frustum.
        this.noCulling = true;
    }

    @Override
    public void tick() {
        // The counters only move on the client, where the animation handler reads them, and
        // Math.max keeps them from dropping below 0.
        if (level().isClientSide) {
            this.idleAnimTimer = Math.max(this.idleAnimTimer - 1, 0);
            this.idleAnimCooldown = Math.max(this.idleAnimCooldown - 1, 0);
        }
        super.tick();
    }

    public <E extends GeoAnimatable> PlayState horseAnimationHandler(AnimationState<E> event) {
        // On the entity's first tick the controller is reset, so playback starts fresh from the
        // clip chosen below.
        if (this.firstTick) { event.getController().forceAnimationReset(); }

        RRPAnimBehavior rrpAnim = this.getBehavior(RRPAnimBehavior.class);
        // An active RRP animation overrides everything else and loops the clip named by the
        // behavior.
        if (rrpAnim.isActive()) {
            String animation = rrpAnim.getAnimation();
            return event.setAndContinue(RawAnimation.begin().thenLoop(animation));
        }

        FlightBehavior flight = this.getBehavior(FlightBehavior.class);
        if (flight.isFlying()) {

            FlightBehavior.AccelerationState accelerationState = flight.getAccelerationState();

            // Flight clips blend over 4 ticks rather than the 2 ticks given when the controller is
            // built.
            event.getController().transitionLength(4);
            if (accelerationState == FlightBehavior.AccelerationState.RISE) {
                return event.setAndContinue(HorseAnimations.GOING_UP);
            } else if (accelerationState == FlightBehavior.AccelerationState.DIVE) {
                return event.setAndContinue(HorseAnimations.DIVE);
            } else if (accelerationState == FlightBehavior.AccelerationState.ELEVATE) {
                return event.setAndContinue(HorseAnimations.GOING_UP);
            } else if (accelerationState == FlightBehavior.AccelerationState.FLUTTER) {
                return event.setAndContinue(HorseAnimations.FLUTTER);
            } else if (accelerationState == FlightBehavior.AccelerationState.FLOAT) {
                return event.setAndContinue(HorseAnimations.SLOW_DOWN);
            }

            // Reached only when the acceleration state is none of the five above, for example
            // ACCELERATE, and a turn then wins over the speed-up clip.
            FlightBehavior.TurnState turnState = flight.getTurnState();
            if (turnState != FlightBehavior.TurnState.NONE) {
                return event.setAndContinue(turnState == FlightBehavior.TurnState.LEFT ? HorseAnimations.TURN_LEFT : HorseAnimations.TURN_RIGHT);
            }

            if (accelerationState == FlightBehavior.AccelerationState.ACCELERATE) {
                return event.setAndContinue(HorseAnimations.SPEED_UP);
            } else {
                return event.setAndContinue(HorseAnimations.FLOAT_DOWN);
            }
        }

        if (this.isSwimming()) {
            return event.setAndContinue(HorseAnimations.SWIM);
        }

        if (this.entityData.get(FLUTTER)) {
            return event.setAndContinue(HorseAnimations.FLUTTER);
        }

        // If the horse is jumping for an obstacle.
        if (this.jumpHeight != 0.0D) {
            // The jump height is rounded up and capped at 5 to pick one of five clips: 2.3 gives
            // ceil 3 and index 2, and any height above 5 gives index 4.
            int jumpAnimIndex = Math.min(Mth.ceil(this.jumpHeight), 5) - 1;
            return event.setAndContinue(HorseAnimations.JUMPS[jumpAnimIndex]);
        }

        LayingBehavior layingBehavior = this.getBehavior(LayingBehavior.class);
        if (layingBehavior.isVisuallyLayingDown()) {
            return event.setAndContinue(HorseAnimations.LAYING_DOWN_LOOP);
        }

        SleepingBehavior sleepingBehavior = this.getBehavior(SleepingBehavior.class);
        if (sleepingBehavior.isVisuallySleeping()) {
            return event.setAndContinue(HorseAnimations.SLEEPING_LOOP);
        }

        EatingBehavior eatingBehavior = this.getBehavior(EatingBehavior.class);
        if (eatingBehavior.isVisuallyEating()) {
            EatingBehavior.EatingType eatingType = eatingBehavior.getVisualEatingType();
            return event.setAndContinue(eatingType == EatingBehavior.EatingType.HALF ? HorseAnimations.HALF_HEIGHT_EATING_LOOP : HorseAnimations.EATING_LOOP);
        }

        // Idle animations
        if (!event.isMoving() && !this.isBeingMovedByPlayer()) {
            if (this.isVisuallySad()) {
                return event.setAndContinue(HorseAnimations.SAD_STAND_IDLE);
            }
            // A random idle clip is still running, so return without setting an animation and let
            // it finish.
            if (this.idleAnimTimer > 0) {
                return PlayState.CONTINUE;
            }
            if (this.idleAnimCooldown == 0) {
                // One roll is made per handler call while the cooldown is 0. Below 0.001 the horse
                // shakes, from 0.001 to 0.002 it swishes its tail, and from 0.002 to 0.003 it
                // scratches. The other 99.7% fall through to the plain stand idle.
                float chance = this.random.nextFloat();
                if (chance < 0.001f) {
                    this.idleAnimTimer = 65;
                    event.setAndContinue(HorseAnimations.SHAKE);
                } else if (chance < 0.002F) {
                    this.idleAnimTimer = 79;
                    event.setAndContinue(HorseAnimations.TAIL_SWISH);
                } else if (chance < 0.003F) {
                    this.idleAnimTimer = 94;
                    event.setAndContinue(HorseAnimations.SCRATCH);
                }

                if (this.idleAnimTimer > 0) {
                    // The cooldown spans the clip plus 100 ticks; a shake sets 65 + 100 = 165, so
                    // the next roll can come 100 ticks after the shake ends.
                    this.idleAnimCooldown = 100 + this.idleAnimTimer;
                    return PlayState.CONTINUE;
                }
            }
            this.idleAnimTimer = 0;
            return event.setAndContinue(HorseAnimations.STAND_IDLE);
        }

        // Only reached while the horse is moving, so backwards walking takes priority over the
        // gait clip.
        if (this.isWalkingBackwards) {
            return event.setAndContinue(HorseAnimations.BACKWARDS_WALK);
        }

        // Handle moving animations
        return event.setAndContinue(this.getGait().getAnimation(this));
    }

    /**
     * Foals use a fresh Random on every call and have no timer or cooldown, so about 5% of rolls
     * pick a shake followed by a stand, which plays out before the next roll.
     */
    public <E extends GeoAnimatable> PlayState foalAnimationHandler(AnimationState<E> event) {
        // Any movement plays the plain walk clip, whatever the gait.
        if (event.isMoving()) {
            return event.setAndContinue(RawAnimation.begin().thenPlay("gait.walk"));
        }
        if (event.isCurrentAnimation(RawAnimation.begin().thenPlay("idle.shake").thenPlay("idle.stand"))
                && !event.getController().hasAnimationFinished()) {
            return PlayState.CONTINUE;
        }
        float chance = new Random().nextFloat();
        if (chance < 0.95f) {
            return event.setAndContinue(RawAnimation.begin().thenPlay("idle.stand"));
        }
        return event.setAndContinue(RawAnimation.begin().thenPlay("idle.shake").thenPlay("idle.stand"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler is chosen on every call, so a foal that grows up switches to the adult
        // handler without re-registering. Transitions blend over 2 ticks, and sound keyframes are
        // ignored.
        AnimationController<?> controller = new AnimationController<>(this, "horse", 2, event -> this.isBaby() ? this.foalAnimationHandler(event) : this.horseAnimationHandler(event))
                .setSoundKeyframeHandler(e -> {});

        // Triggerable clips are registered under keys so other code can start them by name, apart
        // from what the handler picks.
        controller.triggerableAnim(HorseAnimations.Keys.LAYING_DOWN, HorseAnimations.LAYING_DOWN);
        controller.triggerableAnim(HorseAnimations.Keys.GETTING_UP, HorseAnimations.GETTING_UP);

        controller.triggerableAnim(HorseAnimations.Keys.SLEEPING_IN, HorseAnimations.SLEEPING_IN);
        controller.triggerableAnim(HorseAnimations.Keys.SLEEPING_OUT, HorseAnimations.SLEEPING_OUT);

        controller.triggerableAnim(HorseAnimations.Keys.LEAN_IN, HorseAnimations.LEAN_IN);
        controller.triggerableAnim(HorseAnimations.Keys.HALF_LEAN_IN, HorseAnimations.HALF_LEAN_IN);
        controller.triggerableAnim(HorseAnimations.Keys.LEAN_OUT, HorseAnimations.LEAN_OUT);
        controller.triggerableAnim(HorseAnimations.Keys.HALF_LEAN_OUT, HorseAnimations.HALF_LEAN_OUT);

        controller.triggerableAnim(HorseAnimations.Keys.LAUNCH, HorseAnimations.LAUNCH);
        controller.triggerableAnim(HorseAnimations.Keys.FLIGHT_HURT, HorseAnimations.FLIGHT_HURT);

        // Each ActionBehavior action adds its own key and clip, so adding an action needs no
        // change here.
        Arrays.stream(ActionBehavior.Action.values()).forEach(action -> {
            controller.triggerableAnim(action.animationKey, action.animation);
        });

        // This one controller is the only one registered.
        controllers.add(controller);

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }
}
