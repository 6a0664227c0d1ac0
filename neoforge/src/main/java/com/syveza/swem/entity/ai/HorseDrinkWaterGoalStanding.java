package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Drinks from the horse's drink position without walking, once the horse has stood still for more
 * than 60 ticks.
 */
public class HorseDrinkWaterGoalStanding extends Goal {

    private final AbstractSwemHorse horse;
    private int drinkTickTimer;

    public HorseDrinkWaterGoalStanding(AbstractSwemHorse horse) {
        this.horse = horse;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return horse.getNeeds().getThirst().canDrink() // Make sure the horse is thirsty.
                && horse.stillTimer > 60 // Make sure the horse has been standing still for a while.
                && horse.isWaterSource(horse.getDrinkPos()); // Make sure the blockpos is a water source.
    }

    @Override
    public boolean canContinueToUse() {
        // While the timer runs, a vanished water source does not end the goal; tick() stops the
        // eating pose instead.
        return horse.stillTimer > 60 // Keep going while still for a while.
                && horse.getNeeds().getThirst().canDrink() // Make sure the horse can still drink.
                && (drinkTickTimer > 0 || horse.isWaterSource(horse.getDrinkPos())); // Make sure we still have a valid target.
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        horse.getBehavior(EatingBehavior.class).stopEating();
        this.drinkTickTimer = 0;
    }

    @Override
    public void tick() {
        // If we are eating, tick the timer, and make sure we can still drink from the target.
        if (drinkTickTimer > 0) {
            drinkTickTimer--;

            // Make sure we can still drink from the target.
            if (horse.isWaterSource(horse.getDrinkPos())) {
                // Now just wait until the timer is at 20.
                if (drinkTickTimer == 20) {
                    // Nothing is cleared here, so once the timer reaches 0 the next tick starts
                    // another 63-tick cycle while the conditions hold.
                    horse.startDrinking(horse.getDrinkPos());
                }
            } else {
                // We can't drink from the target anymore, so stop eating.
                horse.getBehavior(EatingBehavior.class).stopEating();
            }
        } else {
            drinkTickTimer = 63;
            horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.atCenterOf(horse.getDrinkPos()));
            horse.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3.atCenterOf(horse.getDrinkPos()));

        }
    }
}
