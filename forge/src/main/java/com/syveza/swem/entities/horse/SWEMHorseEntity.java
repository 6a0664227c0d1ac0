/*
 * Gives the SWEM horse its GeckoLib animation. One controller picks a looping animation from the
 * horse's state, and it also holds the one-shot animations that behaviours start by key. The
 * handler reads state kept by the base class and its behaviours: the RRP, flight, laying and
 * sleeping behaviours, the synced gait, the jumpHeight and isWalkingBackwards fields, and
 * isVisuallySad. calculatePotionCoat hands a coat to the coat behaviour.
 */
package com.syveza.swem.entities.horse;

import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.RRPAnimBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseColor;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The SWEM horse as spawned: the base horse with its GeckoLib animations.
 */
public class SWEMHorseEntity extends SWEMHorseEntityBase {

    /**
     * Created once per horse and returned by getAnimatableInstanceCache, which hands GeckoLib the
     * place where this horse's animation state is kept.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SWEMHorseEntity(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * A vanilla horse turned by a potion keeps its colour: it gets a breedable coat of that colour.
     */
    public void calculatePotionCoat(Variant variant) {
        this.getCoatBehavior().set(CoatManager.adult(HorseColor.fromVanillaVariant(variant)));
    }

    /**
     * The first match wins: an RRP animation, flight, a jump, laying, sleeping, then standing or the
     * gait.
     */
    private <E extends GeoAnimatable> PlayState horseAnimationHandler(AnimationState<E> event) {
        // An active RRP animation overrides every other case and loops the animation the behaviour
        // names.
        RRPAnimBehavior rrpAnim = this.getBehavior(RRPAnimBehavior.class);
        if (rrpAnim.isActive()) {
            return event.setAndContinue(RawAnimation.begin().thenLoop(rrpAnim.getAnimation()));
        }

        FlightBehavior flight = this.getBehavior(FlightBehavior.class);
        if (flight.isFlying()) {
            // The switch expression covers each acceleration state, so a new state needs its own
            // case here; RISE and ELEVATE share the going-up animation.
            return event.setAndContinue(switch (flight.getAccelerationState()) {
                case RISE, ELEVATE -> HorseAnimations.GOING_UP;
                case DIVE -> HorseAnimations.DIVE;
                case FLUTTER -> HorseAnimations.FLUTTER;
                case FLOAT -> HorseAnimations.SLOW_DOWN;
                case ACCELERATE -> HorseAnimations.SPEED_UP;
                case GLIDE -> HorseAnimations.FLOAT_DOWN;
            });
        }

        // Flight is checked before m_6069_, so a flying horse never gets the swim animation.
        if (this.m_6069_()) {
            return event.setAndContinue(HorseAnimations.SWIM);
        }

        // A jump height rounds up to one of the five jump animations.
        if (this.jumpHeight != 0.0F) {
            // Subtracting 1 turns the 1 to 5 result into an index from 0 to 4, so JUMPS needs five
            // entries; the base class clears jumpHeight on the client once the jump timer is out,
            // which ends this branch.
            return event.setAndContinue(HorseAnimations.JUMPS[Mth.m_14045_(Mth.m_14167_(this.jumpHeight), 1, 5) - 1]);
        }

        // Laying is checked before sleeping, so a horse that shows both lies rather than sleeps.
        if (this.getBehavior(LayingBehavior.class).isVisuallyLayingDown()) {
            return event.setAndContinue(HorseAnimations.LAYING_DOWN_LOOP);
        }

        if (this.getBehavior(SleepingBehavior.class).isVisuallySleeping()) {
            return event.setAndContinue(HorseAnimations.SLEEPING_LOOP);
        }

        // Standing still is checked before the backwards flag, so a stopped horse idles even while
        // isWalkingBackwards is still set.
        if (!event.isMoving()) {
            return event.setAndContinue(this.isVisuallySad() ? HorseAnimations.SAD_STAND_IDLE : HorseAnimations.STAND_IDLE);
        }

        // The base class sets isWalkingBackwards on the rider's client from the ridden input.
        if (this.isWalkingBackwards) {
            return event.setAndContinue(HorseAnimations.BACKWARDS_WALK);
        }

        // Otherwise the synced gait picks the animation, and the sad walk replaces the walk for a
        // sad horse at WALK.
        return event.setAndContinue(this.getGait().getAnimation(this));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named horse, with 2 ticks of transition between animations, driven
        // by the handler above.
        AnimationController<SWEMHorseEntity> controller = new AnimationController<>(this, "horse", 2, this::horseAnimationHandler);

        // The animations the behaviours start by key through triggerAnim.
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
        // Every action of the action behaviour is registered under its own key, so adding an
        // Action constant needs no change here.
        for (ActionBehavior.Action action : ActionBehavior.Action.values()) {
            controller.triggerableAnim(action.animationKey, action.animation);
        }

        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
