/*
 * Sends the horse at a gallop to a fixed point when m_21188_ is set or m_6060_ is true, unless
 * m_20160_ or m_6162_ holds. m_8036_ picks the point and stores it in posX, posY and posZ. It uses
 * the nearest block in fluid tag f_13131_ from lookForWater when m_6060_ is true and one is found,
 * and otherwise a spot straight ahead from findRandomPosition. m_8056_ only reads those fields, so
 * it relies on m_8036_ having filled them. The run lasts until navigation reports m_26571_, after
 * which m_8041_ restores WALK.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.BlockGetter;

public class PanicStraightGoal extends Goal {

  protected final double speedModifier;
  private final SWEMHorseEntityBase horse;
  protected double posX;
  protected double posY;
  protected double posZ;
  protected boolean isRunning;

  public PanicStraightGoal(SWEMHorseEntityBase creature, double speedIn) {
    this.horse = creature;
    this.speedModifier = speedIn;
    this.m_7021_(EnumSet.of(Flag.MOVE));
  }

  public void m_8056_() {
    // Clears any current path first, so the new move to the stored point replaces it rather than
    // competing with it.
    this.horse.m_21573_().m_26573_();
    this.horse.setGait(SWEMHorseEntityBase.Gait.GALLOP);
    this.horse.m_21573_().m_26519_(this.posX, this.posY, this.posZ, this.speedModifier);
    this.isRunning = true;
  }
  public void m_8041_() {
    this.horse.setGait(SWEMHorseEntityBase.Gait.WALK);
    this.horse.m_21573_().m_26573_();
  }


  protected boolean findRandomPosition() {
    // The offset runs along m_6350_. Its count is Mth.m_14045_ of the gap between max and current
    // affinity level with bounds 4 and 14, applied through m_5484_ to the vector from m_122436_.
    Direction direction = this.horse.m_6350_();
    Vec3i vec3i = direction.m_122436_();
    // Offset the bp.
    vec3i = vec3i.m_5484_(direction, Mth.m_14045_(this.horse.progressionManager.getAffinityLeveling().getMaxLevel() - this.horse.progressionManager.getAffinityLeveling().getLevel(), 4, 14));
    BlockPos bp = this.horse.m_20183_();
    BlockPos finalBp = bp.m_121955_(vec3i);
    this.posX = finalBp.m_123341_();
    this.posY = finalBp.m_123342_();
    this.posZ = finalBp.m_123343_();
    // Always true, so m_8036_ succeeds whenever its entry checks pass, even when no water is
    // found.
    return true;
  }

  public boolean m_8036_() {
    // && binds tighter than ||, so this is false when neither m_21188_ nor m_6060_ applies, and
    // also whenever m_20160_ or m_6162_ is true.
    if (this.horse.m_21188_() == null && !this.horse.m_6060_() || this.horse.m_20160_() || this.horse.m_6162_()) {
      return false;
    } else {
      if (this.horse.m_6060_()) {
        BlockPos blockpos = this.lookForWater(this.horse.m_9236_(), this.horse, 5, 4);
        if (blockpos != null) {
          this.posX = blockpos.m_123341_();
          this.posY = blockpos.m_123342_();
          this.posZ = blockpos.m_123343_();
          return true;
        }
      }
      return this.findRandomPosition();
    }
  }

  public boolean m_8045_() {
    return !this.horse.m_21573_().m_26571_();
  }

  public void m_8037_() {
    if (this.horse.m_21573_().m_26571_()) {
      // Stops from the tick side as soon as navigation is done; m_8045_ turns false on the same
      // m_26571_ check.
      this.m_8041_();
    }
  }

  @Nullable
  protected BlockPos lookForWater(BlockGetter level, Entity entity, int horizontalRange, int verticalRange) {
    BlockPos blockpos = entity.m_20183_();
    int originX = blockpos.m_123341_();
    int originY = blockpos.m_123342_();
    int originZ = blockpos.m_123343_();
    // With ranges 5 and 4 this is 5*5*4*2 = 200, above the largest squared offset inside the box
    // (25+16+25 = 66), so any matching block in the scan is accepted.
    float closestDistance = (float)(horizontalRange * horizontalRange * verticalRange * 2);
    BlockPos closestWater = null;
    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

    // With 5 and 4 this scans an 11 by 9 by 11 box, 1089 positions.
    for(int x = originX - horizontalRange; x <= originX + horizontalRange; ++x) {
      for(int y = originY - verticalRange; y <= originY + verticalRange; ++y) {
        for(int z = originZ - horizontalRange; z <= originZ + horizontalRange; ++z) {
          mutablePos.m_122178_(x, y, z);
          if (level.m_6425_(mutablePos).m_205070_(FluidTags.f_13131_)) {
            float distance = (float)((x - originX) * (x - originX) + (y - originY) * (y - originY) + (z - originZ) * (z - originZ));
            // Strict < keeps the first block scanned on a tie, ordered by lowest x, then y, then
            // z.
            if (distance < closestDistance) {
              closestDistance = distance;
              // Copied because mutablePos is overwritten on every iteration.
              closestWater = new BlockPos(mutablePos);
            }
          }
        }
      }
    }

    return closestWater;
  }
}
