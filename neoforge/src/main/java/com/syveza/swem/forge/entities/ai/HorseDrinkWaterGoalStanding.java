/*
 * Lets a horse drink from its drink position without walking, once stillTimer exceeds 60 and
 * thirst allows drinking. It repeats a 63-tick cycle: start the eating animation facing the spot,
 * then call startDrinking when the countdown hits 20.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HorseDrinkWaterGoalStanding extends Goal {
  private final SWEMHorseEntityBase horse;
  private int drinkTickTimer;

  public HorseDrinkWaterGoalStanding(SWEMHorseEntityBase horse) {
    this.horse = horse;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return this.horse.getNeeds().getThirst().canDrink() && this.horse.stillTimer > 60  && this.horse.isWaterSource(this.horse.getDrinkPos());
  }

  @Override
  public boolean m_8045_() {
    // While the countdown is running, the goal survives the water disappearing, so the timer runs
    // out before a missing source can end it.
    return this.horse.stillTimer > 60 && this.horse.getNeeds().getThirst().canDrink() && (this.drinkTickTimer > 0 || this.horse.isWaterSource(this.horse.getDrinkPos()));
  }

  @Override
  public void m_8056_() {
  }

  @Override
  public void m_8041_() {
    this.horse.getBehavior(EatingBehavior.class).stopEating();
    this.drinkTickTimer = 0;
  }

  @Override
  public void m_8037_() {

    if (this.drinkTickTimer > 0) {
      this.drinkTickTimer--;
      // If the water is gone, only the animation stops. The countdown keeps ticking, and
      // startDrinking is skipped at 20 because this branch returns first.
      if (!this.horse.isWaterSource(this.horse.getDrinkPos())) {
        this.horse.getBehavior(EatingBehavior.class).stopEating();
        return;
      }
      if (this.drinkTickTimer == 20) {
        this.horse.startDrinking(this.horse.getDrinkPos());
      }
      return;
    }

    // This is reached whenever the countdown is at 0, so a horse that stays still and thirsty
    // restarts the cycle on the next tick.
    this.drinkTickTimer = 63;
    this.horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.m_82512_(this.horse.getDrinkPos()));
    this.horse.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(this.horse.getDrinkPos()));
  }
}
