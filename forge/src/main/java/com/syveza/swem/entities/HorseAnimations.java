/*
 * Holds the horse's GeckoLib animation definitions. Each RawAnimation constant is built from a
 * name string declared in the nested Keys class, and Keys records every name it declares in a set
 * that callers can read but not change. Movement, idle and other sustained states loop, while
 * one-off actions such as jumps, rears and bites play once; the two turns play an entry clip once
 * and then loop a cycle clip. Keys also declares statue names that no RawAnimation here uses, and
 * they are still collected in the key set.
 */
package com.syveza.swem.entities;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.RawAnimation;

public class HorseAnimations {
    /**
     * Reading a Keys field initialises Keys first, because its strings come from method calls
     * rather than compile-time constants, so every name is registered before any RawAnimation here
     * is built.
     */
    public static final RawAnimation BACKWARDS_WALK = RawAnimation.begin().thenLoop(Keys.BACKWARDS_WALK);
    public static final RawAnimation SAD_WALK = RawAnimation.begin().thenLoop(Keys.SAD_WALK);
    /**
     * thenLoop keeps the named animation repeating until the controller switches to another one.
     */
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop(Keys.WALK);
    public static final RawAnimation TROT = RawAnimation.begin().thenLoop(Keys.TROT);
    public static final RawAnimation CANTER = RawAnimation.begin().thenLoop(Keys.CANTER);
    public static final RawAnimation EXTENDED_CANTER = RawAnimation.begin().thenLoop(Keys.EXTENDED_CANTER);
    public static final RawAnimation GALLOP = RawAnimation.begin().thenLoop(Keys.GALLOP);
    public static final RawAnimation SWIM = RawAnimation.begin().thenLoop(Keys.SWIM);
    /**
     * The jump variants play a single time rather than repeating.
     */
    public static final RawAnimation JUMP_LEVEL_1 = RawAnimation.begin().then(Keys.JUMP_LEVEL_1, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_2 = RawAnimation.begin().then(Keys.JUMP_LEVEL_2, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_3 = RawAnimation.begin().then(Keys.JUMP_LEVEL_3, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_4 = RawAnimation.begin().then(Keys.JUMP_LEVEL_4, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation JUMP_LEVEL_5 = RawAnimation.begin().then(Keys.JUMP_LEVEL_5, Animation.LoopType.PLAY_ONCE);
    /**
     * Ordered by level, so jump level n sits at index n - 1: level 1 at JUMPS[0], level 5 at
     * JUMPS[4]. An index for level 0 or above 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final RawAnimation[] JUMPS = {HorseAnimations.JUMP_LEVEL_1, HorseAnimations.JUMP_LEVEL_2, HorseAnimations.JUMP_LEVEL_3, HorseAnimations.JUMP_LEVEL_4, HorseAnimations.JUMP_LEVEL_5};
    public static final RawAnimation REAR = RawAnimation.begin().then(Keys.REAR, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation BUCK = RawAnimation.begin().then(Keys.BUCK, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation BITE = RawAnimation.begin().then(Keys.BITE, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation KICK = RawAnimation.begin().then(Keys.KICK, Animation.LoopType.PLAY_ONCE);
    public static final RawAnimation STOMP = RawAnimation.begin().then(Keys.STOMP, Animation.LoopType.PLAY_ONCE);
    /**
     * The entry clip plays once, then the cycle clip loops for as long as this animation stays
     * selected; TURN_RIGHT below has the same two-stage shape.
     */
    public static final RawAnimation TURN_LEFT = RawAnimation.begin().then(Keys.TURN_LEFT, Animation.LoopType.PLAY_ONCE).thenLoop(Keys.TURN_CYCLE_LEFT);
    public static final RawAnimation TURN_RIGHT = RawAnimation.begin().then(Keys.TURN_RIGHT, Animation.LoopType.PLAY_ONCE).thenLoop(Keys.TURN_CYCLE_RIGHT);
    public static final RawAnimation LAUNCH = RawAnimation.begin().then(Keys.LAUNCH, Animation.LoopType.PLAY_ONCE);
    /**
     * thenPlay is GeckoLib's shorthand for a single play-once stage, the same as then with
     * PLAY_ONCE above.
     */
    public static final RawAnimation DIVE = RawAnimation.begin().thenPlay(Keys.DIVE);
    public static final RawAnimation GOING_UP = RawAnimation.begin().thenPlay(Keys.GOING_UP);
    public static final RawAnimation SLOW_DOWN = RawAnimation.begin().thenPlay(Keys.SLOW_DOWN);
    public static final RawAnimation FLOAT_DOWN = RawAnimation.begin().thenPlay(Keys.FLOAT_DOWN);
    public static final RawAnimation SPEED_UP = RawAnimation.begin().thenPlay(Keys.SPEED_UP);
    public static final RawAnimation FLIGHT_HURT = RawAnimation.begin().thenPlay(Keys.FLIGHT_HURT);
    /**
     * LAYING_DOWN plays once while LAYING_DOWN_LOOP below repeats; they are separate constants,
     * not chained in one RawAnimation, and GETTING_UP is another one-shot.
     */
    public static final RawAnimation LAYING_DOWN = RawAnimation.begin().thenPlay(Keys.LAYING_DOWN);
    public static final RawAnimation LAYING_DOWN_LOOP = RawAnimation.begin().thenLoop(Keys.LAYING_DOWN_LOOP);
    public static final RawAnimation GETTING_UP = RawAnimation.begin().thenPlay(Keys.GETTING_UP);
    /**
     * Sleep follows the same split: entry and exit play once, and SLEEPING_LOOP repeats.
     */
    public static final RawAnimation SLEEPING_IN = RawAnimation.begin().thenPlay(Keys.SLEEPING_IN);
    public static final RawAnimation SLEEPING_OUT = RawAnimation.begin().thenPlay(Keys.SLEEPING_OUT);
    public static final RawAnimation SLEEPING_LOOP = RawAnimation.begin().thenLoop(Keys.SLEEPING_LOOP);
    public static final RawAnimation LEAN_IN = RawAnimation.begin().thenPlay(Keys.LEAN_IN);
    public static final RawAnimation HALF_LEAN_IN = RawAnimation.begin().thenPlay(Keys.HALF_LEAN_IN);
    public static final RawAnimation LEAN_OUT = RawAnimation.begin().thenPlay(Keys.LEAN_OUT);
    public static final RawAnimation HALF_LEAN_OUT = RawAnimation.begin().thenPlay(Keys.HALF_LEAN_OUT);
    /**
     * Eating repeats, at full height here and at half height below.
     */
    public static final RawAnimation EATING_LOOP = RawAnimation.begin().thenLoop(Keys.EATING_LOOP);
    public static final RawAnimation HALF_HEIGHT_EATING_LOOP = RawAnimation.begin().thenLoop(Keys.HALF_HEIGHT_EATING_LOOP);
    public static final RawAnimation TAIL_SWISH = RawAnimation.begin().thenPlay(Keys.TAIL_SWISH);
    public static final RawAnimation SHAKE = RawAnimation.begin().thenPlay(Keys.SHAKE);
    public static final RawAnimation SCRATCH = RawAnimation.begin().thenPlay(Keys.SCRATCH);
    public static final RawAnimation STAND_IDLE = RawAnimation.begin().thenLoop(Keys.STAND_IDLE);
    public static final RawAnimation SAD_STAND_IDLE = RawAnimation.begin().thenLoop(Keys.SAD_STAND_IDLE);
    /**
     * Flutter repeats like the movement states.
     */
    public static final RawAnimation FLUTTER = RawAnimation.begin().thenLoop(Keys.FLUTTER);

    /**
     * Pairs each animation constant with its name string and records every name as it is defined.
     */
    public static class Keys {
        /**
         * Declared before the constants so it exists when their initialisers call register; moved
         * below them, the first register call would hit a null set. It is private and changed only
         * through register.
         */
        private static Set<String> KEYS = new HashSet<>();
        /**
         * The string is the animation name GeckoLib resolves, so changing the string changes what
         * plays, while renaming the constant does not.
         */
        public static final String BACKWARDS_WALK  = register("WalkingBackwards");
        public static final String SAD_WALK  = register("SadWalk");
        public static final String WALK  = register("Walk");
        public static final String TROT  = register("Trot");
        public static final String CANTER  = register("Canter");
        public static final String EXTENDED_CANTER  = register("ExtendedCanter");
        public static final String GALLOP  = register("Gallop");
        public static final String SWIM  = register("Swim");
        public static final String JUMP_LEVEL_1  = register("JumpLvl1");
        public static final String JUMP_LEVEL_2  = register("JumpLvl2");
        public static final String JUMP_LEVEL_3  = register("JumpLvl3");
        public static final String JUMP_LEVEL_4  = register("JumpLvl4");
        public static final String JUMP_LEVEL_5  = register("JumpLvl5");
        public static final String REAR  = register("Rear");
        public static final String BUCK  = register("Buck");
        public static final String BITE  = register("Bite");
        public static final String KICK  = register("Kick");
        public static final String STOMP  = register("Stomp");
        public static final String TURN_LEFT  = register("TurnLeft");
        public static final String TURN_CYCLE_LEFT  = register("TurnLeftCycle");
        public static final String TURN_RIGHT  = register("TurnRight");
        public static final String TURN_CYCLE_RIGHT  = register("TurnRightCycle");
        public static final String LAUNCH  = register("Launch");
        public static final String DIVE  = register("Dive");
        public static final String GOING_UP  = register("GoingUp");
        public static final String SLOW_DOWN  = register("SlowDown");
        public static final String FLOAT_DOWN  = register("FloatDown");
        public static final String SPEED_UP  = register("SpeedUp");
        public static final String FLIGHT_HURT  = register("FlightHurt");
        public static final String LAYING_DOWN  = register("LayingDown");
        public static final String LAYING_DOWN_LOOP  = register("LayingDownLoop");
        public static final String GETTING_UP  = register("GettingUp");
        public static final String SLEEPING_IN  = register("SleepingIn");
        public static final String SLEEPING_OUT  = register("SleepingOut");
        /**
         * The constant and its string differ in wording: SLEEPING_LOOP plays the animation named
         * LayingDownAsleepIdle.
         */
        public static final String SLEEPING_LOOP  = register("LayingDownAsleepIdle");
        public static final String LEAN_IN  = register("LeanIn");
        public static final String HALF_LEAN_IN  = register("HalfHeightLeanIn");
        public static final String LEAN_OUT  = register("LeanOut");
        public static final String HALF_LEAN_OUT  = register("HalfHeightLeanOut");
        public static final String EATING_LOOP  = register("EatingLoop");
        /**
         * Likewise HALF_HEIGHT_EATING_LOOP maps to the name EatingHalfHeight.
         */
        public static final String HALF_HEIGHT_EATING_LOOP  = register("EatingHalfHeight");
        public static final String TAIL_SWISH  = register("TailSwish");
        public static final String SHAKE  = register("Shake");
        public static final String SCRATCH  = register("Scratch");
        public static final String STAND_IDLE  = register("StandIdle");
        public static final String SAD_STAND_IDLE  = register("SadStandIdle");
        public static final String FLUTTER  = register("Flutter");

        /**
         * The statue names are registered like the rest but have no RawAnimation in this class.
         */
        public static final String STATUE_STAND_IDLE  = register("StatueStandIdle");
        public static final String STATUE_WALK  = register("StatueWalk");
        public static final String STATUE_TROT  = register("StatueTrot");
        public static final String STATUE_CANTER  = register("StatueCanter");
        public static final String STATUE_GALLOP  = register("StatueGallop");
        public static final String STATUE_GALLOP_2  = register("StatueGallop2");
        public static final String STATUE_JUMP  = register("StatueJump");
        public static final String STATUE_BUCK  = register("StatueBuck");
        public static final String STATUE_REAR  = register("StatueRear");
        public static final String STATUE_LAYING_DOWN  = register("StatueLayingDown");
        public static final String STATUE_FLOAT  = register("StatueFloat");
        public static final String STATUE_LAUNCH  = register("StatueLaunch");
        public static final String STATUE_PIAFFE  = register("StatuePiaffe");
        public static final String STATUE_SIT  = register("StatueSit");


        private static String register( String key) {
            // Adding to a HashSet ignores a duplicate, so two constants with the same string would
            // leave a single entry.
            KEYS.add(key);
            return key;
        }

        public static Set<String> getKeys() {
            // Returns a read-only view over the live set, not a copy; callers can't add names
            // through it.
            return Collections.unmodifiableSet(KEYS);
        }
    }
}
