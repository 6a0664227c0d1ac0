/*
 * Holds the animation names and the GeckoLib RawAnimation sequences built from them for the horse
 * model. Keys gives each name once as a string. Every RawAnimation below is built from those keys
 * during static initialisation, in one of three ways: looping one animation, playing one animation
 * once, or playing one animation and then looping another. The fields are static, so all horses
 * share the same instances, and JUMPS collects the five jump sequences so they can be looked up by
 * position.
 */
package com.syveza.swem.forge.entities;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.RawAnimation;

public class HorseAnimations {

    /**
     * Each string must equal an animation name in the model's animation file, because GeckoLib
     * finds animations by that name. A field name and its string need not match.
     */
    public static class Keys {
        public static final String BACKWARDS_WALK = "WalkingBackwards";
        public static final String SAD_WALK = "SadWalk";
        public static final String WALK = "Walk";
        public static final String TROT = "Trot";
        public static final String CANTER = "Canter";
        public static final String EXTENDED_CANTER = "ExtendedCanter";
        public static final String GALLOP = "Gallop";
        public static final String SWIM = "Swim";
        public static final String JUMP_LEVEL_1 = "JumpLvl1";
        public static final String JUMP_LEVEL_2 = "JumpLvl2";
        public static final String JUMP_LEVEL_3 = "JumpLvl3";
        public static final String JUMP_LEVEL_4 = "JumpLvl4";
        public static final String JUMP_LEVEL_5 = "JumpLvl5";
        public static final String REAR = "Rear";
        public static final String BUCK = "Buck";
        public static final String BITE = "Bite";
        public static final String KICK = "Kick";
        public static final String STOMP = "Stomp";
        public static final String TURN_LEFT = "TurnLeft";
        /**
         * Within this class, the two cycle keys appear only as the looping second stage of
         * TURN_LEFT and TURN_RIGHT.
         */
        public static final String TURN_CYCLE_LEFT = "TurnLeftCycle";
        public static final String TURN_RIGHT = "TurnRight";
        public static final String TURN_CYCLE_RIGHT = "TurnRightCycle";
        public static final String LAUNCH = "Launch";
        public static final String DIVE = "Dive";
        public static final String GOING_UP = "GoingUp";
        public static final String SLOW_DOWN = "SlowDown";
        public static final String FLOAT_DOWN = "FloatDown";
        public static final String SPEED_UP = "SpeedUp";
        public static final String LAYING_DOWN = "LayingDown";
        public static final String LAYING_DOWN_LOOP = "LayingDownLoop";
        public static final String GETTING_UP = "GettingUp";
        public static final String SLEEPING_IN = "SleepingIn";
        public static final String SLEEPING_OUT = "SleepingOut";
        /**
         * This string differs from its field name, so search the animation file for
         * LayingDownAsleepIdle.
         */
        public static final String SLEEPING_LOOP = "LayingDownAsleepIdle";
        public static final String LEAN_IN = "LeanIn";
        public static final String HALF_LEAN_IN = "HalfHeightLeanIn";
        public static final String LEAN_OUT = "LeanOut";
        public static final String HALF_LEAN_OUT = "HalfHeightLeanOut";
        public static final String EATING_LOOP = "EatingLoop";
        public static final String HALF_HEIGHT_EATING_LOOP = "EatingHalfHeight";
        public static final String TAIL_SWISH = "TailSwish";
        public static final String SHAKE = "Shake";
        public static final String SCRATCH = "Scratch";
        public static final String STAND_IDLE = "StandIdle";
        public static final String SAD_STAND_IDLE = "SadStandIdle";
        public static final String FLUTTER = "Flutter";
    }

    /**
     * The movement gaits and swimming use thenLoop, so each one repeats for as long as the
     * controller keeps that sequence.
     */
    public static final RawAnimation BACKWARDS_WALK = RawAnimation.begin().thenLoop(Keys.BACKWARDS_WALK);
    public static final RawAnimation SAD_WALK = RawAnimation.begin().thenLoop(Keys.SAD_WALK);
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop(Keys.WALK);
    public static final RawAnimation TROT = RawAnimation.begin().thenLoop(Keys.TROT);
    public static final RawAnimation CANTER = RawAnimation.begin().thenLoop(Keys.CANTER);
    public static final RawAnimation EXTENDED_CANTER = RawAnimation.begin().thenLoop(Keys.EXTENDED_CANTER);
    public static final RawAnimation GALLOP = RawAnimation.begin().thenLoop(Keys.GALLOP);
    public static final RawAnimation SWIM = RawAnimation.begin().thenLoop(Keys.SWIM);
    /**
     * The jumps use then with PLAY_ONCE, so each runs a single time instead of repeating.
     */
    public static final RawAnimation JUMP_LEVEL_1 = RawAnimation.begin().then(Keys.JUMP_LEVEL_1, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_2 = RawAnimation.begin().then(Keys.JUMP_LEVEL_2, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_3 = RawAnimation.begin().then(Keys.JUMP_LEVEL_3, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_4 = RawAnimation.begin().then(Keys.JUMP_LEVEL_4, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_5 = RawAnimation.begin().then(Keys.JUMP_LEVEL_5, Animation.LoopType.PLAY_ONCE);
    /**
     * The index is the jump level minus one: level 1 is JUMPS[0] and level 5 is JUMPS[4]. A level
     * outside 1 to 5 indexes past the array and throws ArrayIndexOutOfBoundsException.
     */
    public static final RawAnimation[] JUMPS = new RawAnimation[]{
            JUMP_LEVEL_1,
            JUMP_LEVEL_2,
            JUMP_LEVEL_3,
            JUMP_LEVEL_4,
            JUMP_LEVEL_5
    };
    /**
     * Rear, buck, bite, kick and stomp are one-shot sequences built the same way as the jumps.
     */
    public static final RawAnimation REAR = RawAnimation.begin().then(Keys.REAR, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation BUCK = RawAnimation.begin().then(Keys.BUCK, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation BITE = RawAnimation.begin().then(Keys.BITE, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation KICK = RawAnimation.begin().then(Keys.KICK, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation STOMP = RawAnimation.begin().then(Keys.STOMP, Animation.LoopType.PLAY_ONCE);
    /**
     * Each turn chains two stages: the TurnLeft or TurnRight animation plays once, then the
     * matching cycle animation loops for as long as the sequence stays active.
     */
    public static final RawAnimation TURN_LEFT = RawAnimation.begin().then(Keys.TURN_LEFT, Animation.LoopType.PLAY_ONCE).thenLoop(Keys.TURN_CYCLE_LEFT);
    public static final RawAnimation TURN_RIGHT = RawAnimation.begin().then(Keys.TURN_RIGHT, Animation.LoopType.PLAY_ONCE).thenLoop(Keys.TURN_CYCLE_RIGHT);
    public static final RawAnimation LAUNCH = RawAnimation.begin().then(Keys.LAUNCH, Animation.LoopType.PLAY_ONCE);
    /**
     * From here on, thenPlay is used for one-shot animations. In GeckoLib it is shorthand for then
     * with PLAY_ONCE, as used above.
     */
    public static final RawAnimation DIVE = RawAnimation.begin().thenPlay(Keys.DIVE);
    public static final RawAnimation GOING_UP = RawAnimation.begin().thenPlay(Keys.GOING_UP);
    public static final RawAnimation SLOW_DOWN = RawAnimation.begin().thenPlay(Keys.SLOW_DOWN);
    public static final RawAnimation FLOAT_DOWN = RawAnimation.begin().thenPlay(Keys.FLOAT_DOWN);
    public static final RawAnimation SPEED_UP = RawAnimation.begin().thenPlay(Keys.SPEED_UP);
    /**
     * Lying down is split into separate stages: LAYING_DOWN plays once, LAYING_DOWN_LOOP repeats,
     * and GETTING_UP plays once. No constant chains them, so the caller has to switch between them
     * in turn.
     */
    public static final RawAnimation LAYING_DOWN = RawAnimation.begin().thenPlay(Keys.LAYING_DOWN);
    public static final RawAnimation LAYING_DOWN_LOOP = RawAnimation.begin().thenLoop(Keys.LAYING_DOWN_LOOP);
    public static final RawAnimation GETTING_UP = RawAnimation.begin().thenPlay(Keys.GETTING_UP);
    /**
     * Sleeping follows the same pattern with SLEEPING_IN, SLEEPING_LOOP and SLEEPING_OUT.
     */
    public static final RawAnimation SLEEPING_IN = RawAnimation.begin().thenPlay(Keys.SLEEPING_IN);
    public static final RawAnimation SLEEPING_OUT = RawAnimation.begin().thenPlay(Keys.SLEEPING_OUT);
    public static final RawAnimation SLEEPING_LOOP = RawAnimation.begin().thenLoop(Keys.SLEEPING_LOOP);
    /**
     * The lean and eating animations come in full and half-height forms. The leans play once and
     * the eating loops repeat.
     */
    public static final RawAnimation LEAN_IN = RawAnimation.begin().thenPlay(Keys.LEAN_IN);
    public static final RawAnimation HALF_LEAN_IN = RawAnimation.begin().thenPlay(Keys.HALF_LEAN_IN);
    public static final RawAnimation LEAN_OUT = RawAnimation.begin().thenPlay(Keys.LEAN_OUT);
    public static final RawAnimation HALF_LEAN_OUT = RawAnimation.begin().thenPlay(Keys.HALF_LEAN_OUT);
    public static final RawAnimation EATING_LOOP = RawAnimation.begin().thenLoop(Keys.EATING_LOOP);
    public static final RawAnimation HALF_HEIGHT_EATING_LOOP = RawAnimation.begin().thenLoop(Keys.HALF_HEIGHT_EATING_LOOP);
    /**
     * Tail swish, shake and scratch play once, while STAND_IDLE, SAD_STAND_IDLE and FLUTTER loop.
     */
    public static final RawAnimation TAIL_SWISH = RawAnimation.begin().thenPlay(Keys.TAIL_SWISH);
    public static final RawAnimation SHAKE = RawAnimation.begin().thenPlay(Keys.SHAKE);
    public static final RawAnimation SCRATCH = RawAnimation.begin().thenPlay(Keys.SCRATCH);
    public static final RawAnimation STAND_IDLE = RawAnimation.begin().thenLoop(Keys.STAND_IDLE);
    public static final RawAnimation SAD_STAND_IDLE = RawAnimation.begin().thenLoop(Keys.SAD_STAND_IDLE);
    public static final RawAnimation FLUTTER = RawAnimation.begin().thenLoop(Keys.FLUTTER);

}
