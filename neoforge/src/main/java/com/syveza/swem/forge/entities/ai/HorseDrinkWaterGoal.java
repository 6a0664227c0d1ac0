/*
 * Walks a horse to a chosen water block and makes it drink. A caller sets the target through
 * setup, which ignores blacklisted positions and records the block state. The goal then runs only
 * while that exact state stays at the position. Each tick either advances a 63-tick drinking
 * countdown, starts that countdown once the horse is within 3 of the target, or keeps pathing
 * there. If the horse stays on the same block for more than 80 ticks while pathing, the target is
 * blacklisted and the goal is stopped.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.blocks.HalfBarrelBlock;
import com.syveza.swem.forge.blocks.WaterTroughBlock;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class HorseDrinkWaterGoal extends Goal {
  /**
   * Synchronized because the delayed removal runs on a java.util.Timer thread rather than the game
   * thread.
   */
  private final Set<BlockPos> blacklist;
  private final SWEMHorseEntityBase horse;
  private BlockPos targetWaterPos;
  private BlockState targetWater;
  private int drinkTickTimer;
  private int stuckTimer;
  private BlockPos lastPos;

  public HorseDrinkWaterGoal(SWEMHorseEntityBase horse) {
    this.horse = horse;
    this.blacklist = Collections.synchronizedSet(new HashSet<>());
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return this.targetWaterPos != null && this.horse.canDrink();
  }

  @Override
  public boolean m_8045_() {
    // Compared by identity with the state recorded in setup, so any change to the block at the
    // target ends the goal. Once startDrinking clears the target, this also returns false.
    return this.targetWaterPos != null && this.horse.m_9236_().m_8055_(this.targetWaterPos) == this.targetWater;
  }

  public void setup(BlockPos pos) {
    if (this.blacklist.contains(pos)) {
      return;
    }
    this.targetWaterPos = pos;
    this.targetWater = this.horse.m_9236_().m_8055_(pos);
  }

  public boolean hasTarget() {
    return this.targetWaterPos != null;
  }


  @Override
  public void m_8056_() {
    this.horse.m_21573_().m_26573_();
  }

  @Override
  public void m_8041_() {
    this.horse.m_21573_().m_26573_();
    this.horse.getBehavior(EatingBehavior.class).stopEating();
    this.targetWaterPos = null;
    this.targetWater = null;
    this.stuckTimer = 0;
    this.lastPos = null;
    this.drinkTickTimer = 0;
  }

  @Override
  public void m_8037_() {

    // Countdown phase: the timer is set to 63 on arrival and reaches 20 after 43 ticks, which is
    // when drinking actually starts.
    if (this.drinkTickTimer > 0) {
      this.drinkTickTimer--;
      if (this.targetWaterPos != null) {
        BlockState state = this.horse.m_9236_().m_8055_(this.targetWaterPos);
        // Water fluid, a half barrel or a water trough keeps the drink going. Anything else only
        // stops the eating animation, and the countdown continues.
        if (state.m_60819_().m_192917_(Fluids.f_76193_) || state.m_60734_() instanceof HalfBarrelBlock || state.m_60734_() instanceof WaterTroughBlock) {
          if (this.drinkTickTimer == 20) {
            this.horse.startDrinking(this.targetWaterPos);
            // Clearing the target makes m_8045_ return false, which ends the goal at the next
            // check.
            this.targetWaterPos = null;
          }
        } else {
          this.horse.getBehavior(EatingBehavior.class).stopEating();
        }
      }
      return;
    }


    final double distance = this.horse.m_20183_().m_123333_(new Vec3i(this.targetWaterPos.m_123341_(), this.targetWaterPos.m_123342_(), this.targetWaterPos.m_123343_()));
    // On arrival, navigation stops, the horse faces the block centre and the countdown begins.
    // Pathing is not reissued while the countdown is above 0.
    if (distance <= 3.0) {
      boolean isAbove = this.targetWaterPos.m_123342_() > this.horse.m_20183_().m_123342_();
      this.horse.m_21573_().m_26573_();
      this.drinkTickTimer = 63;
      this.horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.m_82512_(this.targetWaterPos));
      this.horse.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(this.targetWaterPos));
      return;
    }

    this.horse.m_21573_().m_26519_(this.targetWaterPos.m_123341_(), this.targetWaterPos.m_123342_(), this.targetWaterPos.m_123343_(), 5.0D);
    BlockPos currentPos = this.horse.m_20183_();
    // The horse counts as stuck when its block position equals the one seen on the previous tick.
    // Any move resets the count to 0.
    boolean stuck = currentPos.equals(this.lastPos);
    this.lastPos = currentPos;
    if (!stuck) {
      this.stuckTimer = 0;
    } else {
      this.stuckTimer++;
      // After more than 80 ticks without leaving the block, blacklist the target for 30000 ms
      // (30 seconds) on a separate timer and end the goal.
      if (this.stuckTimer > 80) {
        this.blacklist.add(this.targetWaterPos);
        // The target is cleared below, so keep the blacklisted position for the delayed removal.
        final BlockPos stuckPos = this.targetWaterPos;
        new Timer().schedule(new TimerTask() {
          @Override
          public void run() {
            HorseDrinkWaterGoal.this.blacklist.remove(stuckPos);
          }
        }, 30000);
        this.m_8041_();
      }
    }
  }
}
