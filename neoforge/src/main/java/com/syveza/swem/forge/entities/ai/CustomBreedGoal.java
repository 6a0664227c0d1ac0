/*
 * Replaces the base breeding step so each horse hands the other to its own breeding handler. The
 * base implementation is not called.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.world.entity.ai.goal.BreedGoal;

public class CustomBreedGoal extends BreedGoal {
  private final SWEMHorseEntityBase horse;
  public CustomBreedGoal(SWEMHorseEntityBase pAnimal, double pSpeedModifier) {
    super(pAnimal, pSpeedModifier);
    this.horse = pAnimal;
  }

  @Override
  protected void m_8026_() {
    // The partner must be a SWEMHorseEntityBase; any other animal makes this cast throw.
    SWEMHorseEntityBase partner = (SWEMHorseEntityBase)this.f_25115_;
    this.horse.getBreeding().breed(partner);
    partner.getBreeding().breed(this.horse);
  }
}
