/*
 * Wraps the standard water-avoiding stroll so it never starts or continues while the horse's
 * IS_LAYING_DOWN data flag is set. Whenever a stroll begins, the horse is switched to walking
 * gait.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

public class HorseWaterAvoidingRandomWalkingGoal extends WaterAvoidingRandomStrollGoal {

  private final SWEMHorseEntityBase horse;
  public HorseWaterAvoidingRandomWalkingGoal(SWEMHorseEntityBase horse, double speedModifier) {
    super(horse, speedModifier);
    this.horse = horse;
  }

  @Override
  public boolean m_8036_() {
    return !this.horse.m_20088_().m_135370_(SWEMHorseEntityBase.IS_LAYING_DOWN) && super.m_8036_();
  }


  @Override
  public boolean m_8045_() {
    return !this.horse.m_20088_().m_135370_(SWEMHorseEntityBase.IS_LAYING_DOWN) && super.m_8045_();
  }


  @Override
  public void m_8056_() {
    super.m_8056_();
    this.horse.setGait(SWEMHorseEntityBase.Gait.WALK);
  }
}
