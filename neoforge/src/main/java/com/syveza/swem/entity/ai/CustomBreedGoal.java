/*
 * Swaps the base goal's breeding step for two calls, letting each horse's breeding component
 * record its partner.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.world.entity.ai.goal.BreedGoal;

public class CustomBreedGoal extends BreedGoal {
    private final AbstractSwemHorse horse;

    public CustomBreedGoal(AbstractSwemHorse animal, double speedModifier) {
        super(animal, speedModifier);
        this.horse = animal;
    }

    @Override
    protected void breed() {
        // The base goal only pairs animals of the same class, so this cast holds.
        AbstractSwemHorse partner = (AbstractSwemHorse) this.partner;
        this.horse.getBreeding().breed(partner);
        partner.getBreeding().breed(this.horse);
    }
}
