/*
 * Lets a horse wander at random away from water, as the base stroll goal does, but never while the
 * synced IS_LAYING_DOWN flag is set, and sets walking gait at each start.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

public class HorseWaterAvoidingRandomWalkingGoal extends WaterAvoidingRandomStrollGoal {

    private final AbstractSwemHorse horse;
    public HorseWaterAvoidingRandomWalkingGoal(AbstractSwemHorse horse, double speedModifier) {
        super(horse, speedModifier);
        this.horse = horse;
    }

    @Override
    public boolean canUse() {
        // Checking the flag first skips the base goal's random roll and target search for a lying
        // horse.
        return !horse.getEntityData().get(AbstractSwemHorse.IS_LAYING_DOWN) && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return !horse.getEntityData().get(AbstractSwemHorse.IS_LAYING_DOWN) && super.canContinueToUse();
    }

    @Override
    public void start() {
        super.start();
        horse.setGait(AbstractSwemHorse.Gait.WALK);
    }
}
