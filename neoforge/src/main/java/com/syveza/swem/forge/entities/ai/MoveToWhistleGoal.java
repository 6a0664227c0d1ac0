/*
 * Drives a horse toward a chosen player at a gait chosen by the caller. setTarget stores the
 * player and the gait. Until setTarget has been given a live owner, isPlayerValid is false and
 * m_8036_ never holds. Each m_8037_ pass keeps the horse moving while m_20270_ to the player
 * exceeds 4, reapplying targetGait and repathing when shouldRecalculate says so, and it sets
 * reachedTarget once within 4, which ends m_8045_. m_8041_ clears the player and drops the horse
 * to WALK, so another run needs a fresh setTarget.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class MoveToWhistleGoal extends Goal {
  private final SWEMHorseEntityBase horse;
  private final double speedModifier;


  private Player player;
  private SWEMHorseEntityBase.Gait targetGait;
  /**
   * Reset to false on every pass that finds the player farther than 4, so a player who walks away
   * again keeps the goal running.
   */
  private boolean reachedTarget;

  public MoveToWhistleGoal(SWEMHorseEntityBase horse, double speedModifier) {
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    this.speedModifier = speedModifier;
    this.horse = horse;
  }

  @Override
  public boolean m_8036_() {
    return isPlayerValid();
  }

  @Override
  public boolean m_8045_() {
    return isPlayerValid() && !this.reachedTarget;
  }

  @Override
  public void m_8056_() {
    moveToPlayer();
  }

  @Override
  public void m_8041_() {
    // Clearing player makes isPlayerValid false, so neither m_8036_ nor m_8045_ holds until
    // setTarget runs again.
    this.reachedTarget = false;
    this.player = null;

    this.horse.setGait(SWEMHorseEntityBase.Gait.WALK);
  }

  @Override
  public void m_8037_() {
    if (this.horse.m_20270_(this.player) > 4f) {
      this.reachedTarget = false;

      // Puts targetGait back whenever something else changed the horse's gait during the run.
      if (targetGait != horse.getGait()) {
        updateTargetSpeed();
      }

      if (shouldRecalculate()) moveToPlayer();
    } else {
      this.reachedTarget = true;
    }
  }

  private void updateTargetSpeed() {
    if (horse.getGait() != targetGait) {
      horse.setGait(targetGait);
    }
  }

  // Recalculate when there is no path, the path is done, or it no longer heads towards the player.
  private boolean shouldRecalculate() {
    var targetPos = this.horse.m_21573_().m_26567_();
    if (targetPos == null) {
      return true;
    }

    var vecA = Vec3.m_82512_(targetPos).m_82546_(this.horse.m_20182_()).m_82541_();
    var vecB = this.player.m_20182_().m_82546_(this.horse.m_20182_()).m_82541_();

    // Besides the existing cases, this also recalculates when the dot product is under 0.9.
    return this.horse.m_21573_().m_26571_() || vecA.m_82526_(vecB) < 0.9;
  }

  /**
   * Call only after setTarget, since this.player is passed unchanged to m_5624_.
   */
  public void moveToPlayer() {
    this.horse.m_21573_().m_5624_(this.player, this.speedModifier);
    updateTargetSpeed();
  }

  public void setTarget(Player player, SWEMHorseEntityBase.Gait speed) {
    this.player = player;
    this.targetGait = speed;
  }

  private boolean isPlayerValid() {
    return player != null && player.m_6084_() && this.horse.isOwner(player);
  }
}
