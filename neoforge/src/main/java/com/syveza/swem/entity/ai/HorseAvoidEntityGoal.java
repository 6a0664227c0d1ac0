/*
 * Narrows the base flee goal so it only starts where this side controls the horse, and makes each
 * flee begin at walking gait.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

public class HorseAvoidEntityGoal<T extends LivingEntity> extends AvoidEntityGoal<T> {

    private final AbstractSwemHorse horse;

    public HorseAvoidEntityGoal(AbstractSwemHorse horse, Class<T> avoidClass, float distance, double walkSpeed, double sprintSpeed) {
        super(horse, avoidClass, distance, walkSpeed, sprintSpeed);
        this.horse = horse;
    }

    @Override
    public boolean canUse() {
        return super.canUse() && horse.isControlledByLocalInstance();
    }

    @Override
    public void start() {
        super.start();
        // Set after super.start() has begun the path at walk speed, so the gait matches it.
        horse.setGait(AbstractSwemHorse.Gait.WALK);
    }
}
