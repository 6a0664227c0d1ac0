/*
 * Runs a countdown in place that calls PoopBehavior.poo partway through, when the poop need is
 * enabled and the horse needs it. m_8056_ stops navigation. m_8037_ sets poopTimer to 79 on the
 * first pass that finds it at 0, then counts it down, calling poo at 48. m_8045_ needs poopTimer
 * above 0, so it is false until that first pass and again once the count reaches 0.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.PoopBehavior;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class PoopGoal extends Goal {
  private final SWEMHorseEntityBase horse;

  private final Level level;
  private int poopTimer;

  public PoopGoal(SWEMHorseEntityBase horse) {
    this.horse = horse;
    this.level = horse.m_9236_();

    this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
  }

  @Override
  public boolean m_8036_() {
    return ServerConfig.POOP_NEED_ENABLED.get() && !this.horse.m_6162_() && this.horse.getBehavior(PoopBehavior.class).needsToPoo() && this.horse.m_20197_().isEmpty();
  }

  @Override
  public void m_8056_() {
    this.level.m_7605_(this.horse, (byte) 127);
    this.horse.m_21573_().m_26573_();
  }

  @Override
  public void m_8041_() {
    poopTimer = 0;
  }

  @Override
  public boolean m_8045_() {
    // Because m_8041_ and the field default leave poopTimer at 0, this holds only after m_8037_
    // has set the countdown.
    return poopTimer > 0 && this.horse.m_20197_().isEmpty();
  }

  public int getPoopTimer() {
    return this.poopTimer;
  }

  @Override
  public void m_8037_() {
    if (poopTimer > 0) {
      this.poopTimer--;
      // From 79 this is the 31st decrement; the remaining 48 passes count down to 0, which ends
      // m_8045_.
      if (poopTimer == 48) {
        this.horse.getBehavior(PoopBehavior.class).poo();
      }

      return;
    }

    this.poopTimer = 79;
  }
}
