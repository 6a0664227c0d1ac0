/*
 * A look-around goal for horses that claims MOVE and LOOK and starts only rarely. While it runs,
 * the horse gazes toward one random horizontal direction for a short spell.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;

public class CustomLookRandomlyGoal extends Goal {
  private final SWEMHorseEntityBase mob;
  private double relX;
  private double relZ;
  private int lookTime;

  public CustomLookRandomlyGoal(SWEMHorseEntityBase mob) {
    this.mob = mob;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  public boolean m_8036_() {
    // Roughly a 2% chance per check. It never starts while m_21524_ is a Player or while
    // leashHolder2 is a fence knot.
    return this.mob.m_217043_().m_188501_() < 0.02F && !(this.mob.m_21524_() instanceof Player) && !(this.mob.leashHolder2 instanceof LeashFenceKnotEntity);
  }

  public boolean m_8045_() {
    // lookTime is decremented in m_8037_. The goal runs until it drops below 0, which is one tick
    // after it reaches zero.
    return this.lookTime >= 0;
  }

  public void m_8056_() {
    // Scaling by 2π turns the random value into an angle on a unit circle, so the look target lies
    // one block away horizontally.
    double angle = 6.283185307179586D * this.mob.m_217043_().m_188500_();
    this.relX = Math.cos(angle);
    this.relZ = Math.sin(angle);
    this.lookTime = 20 + this.mob.m_217043_().m_188503_(20);
  }

  public void m_8037_() {
    --this.lookTime;
    this.mob.m_21563_().m_24950_(this.mob.m_20185_() + this.relX, this.mob.m_20188_(), this.mob.m_20189_() + this.relZ, this.mob.m_8085_(), this.mob.m_8132_());
  }
}
