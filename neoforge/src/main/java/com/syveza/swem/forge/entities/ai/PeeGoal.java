/*
 * Walks a horse to a chosen spot and calls PeeBehavior.pee there partway through a countdown.
 * findPeePos fills peeSpot from getPosOfBestBlock and has to be called from outside first: nothing
 * else in the class sets peeSpot, and m_8036_ requires it. Each m_8037_ pass paths to peeSpot
 * until within 1, then starts peeTimer at 79. pee fires when the timer falls to 38 and clears
 * peeSpot, which ends m_8045_. m_8041_ zeroes both the timer and the spot.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.blocks.Shavings;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.PeeBehavior;
import com.syveza.swem.forge.registry.BlockSetup;

import java.util.ArrayList;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PeeGoal extends Goal {
  private final SWEMHorseEntityBase horse;

  private final Level level;
  private final double speed;

  private int peeTimer;
  private BlockPos peeSpot;

  public PeeGoal(SWEMHorseEntityBase horse, double speed) {
    this.horse = horse;
    this.level = horse.m_9236_();
    this.speed = speed;

    this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
  }

  public void findPeePos() {
    // The search starts from the horse's position raised by 0.49 before it is turned into a block
    // position.
    peeSpot = this.getPosOfBestBlock(BlockPos.m_274446_(horse.m_20182_().m_82520_(0, 0.49, 0)));
  }

  public boolean hasPeePos() {
    return peeSpot != null;
  }

  @Override
  public boolean m_8036_() {
    // Besides the config switch and the PeeBehavior need, a spot must already be stored, or the
    // goal cannot start.
    return ServerConfig.PEE_NEED_ENABLED.get() && !this.horse.m_6162_() && this.horse.getBehavior(PeeBehavior.class).needsToPee() && this.horse.m_20197_().isEmpty() && hasPeePos();
  }

  @Override
  public void m_8056_() {
    this.level.m_7605_(this.horse, (byte) 126);
    this.horse.m_21573_().m_26573_();
  }

  @Override
  public void m_8041_() {
    peeTimer = 0;
    peeSpot = null;
  }

  @Override
  public boolean m_8045_() {
    return peeSpot != null && this.horse.m_20197_().isEmpty();
  }

  public int getPeeTimer() {
    return this.peeTimer;
  }

  @Override
  public void m_8037_() {
    if (peeTimer > 0) {
      this.peeTimer--;
      // From 79 it takes 41 decrements to reach 38. Later passes only keep counting down and never
      // touch the now-null peeSpot.
      if (peeTimer == 38) {
        this.horse.getBehavior(PeeBehavior.class).pee(peeSpot);
        peeSpot = null;
      }

      return;
    }
    // The horse is re-sent to peeSpot through m_26519_ on every pass while it is 1 or farther
    // away.
    double distance = Math.sqrt(this.horse.m_20275_(peeSpot.m_123341_(), peeSpot.m_123342_(), peeSpot.m_123343_()));
    if (distance < 1) {
      // Returning here skips the move call, so the horse stays put while the countdown runs.
      peeTimer = 79;
      return;
    }

    this.horse.m_21573_().m_26519_(peeSpot.m_123341_(), peeSpot.m_123342_(), peeSpot.m_123343_(), speed);
  }

  private BlockPos getPosOfBestBlock(BlockPos pos) {

    ArrayList<BlockPos> shavingsPos = new ArrayList<>();
    ArrayList<BlockPos> peePos = new ArrayList<>();
    ArrayList<BlockPos> grassBlocks = new ArrayList<>();
    ArrayList<BlockPos> sandBlocks = new ArrayList<> ();
    ArrayList<BlockPos> dirtblocks = new ArrayList<> ();
    ArrayList<BlockPos> snowBlocks = new ArrayList<> ();


    // A radius of 3 gives a 7 by 7 grid of 49 positions, all at the start's y level. A position
    // counts only if a path to it exists and m_77403_ is true for it.
    int radius = 3;
    for (int x = -radius; x <= radius; x++) {
      for (int z = -radius; z <= radius; z++) {
        var newPos = pos.m_7918_(x, 0, z);
        var path = this.horse.m_21573_().m_7864_(newPos, 1);
        if (path != null && path.m_77403_()) {

            BlockPos belowCheck = newPos.m_7495_();
            BlockState checkState = this.level.m_8055_(newPos);
            BlockState belowCheckState = this.level.m_8055_(belowCheck);
            boolean isAir = checkState.m_60713_(Blocks.f_50016_) && checkState.m_60734_() != BlockSetup.HORSE_PEE.get();
            // Each position goes into at most one list, by the first test it matches. The order
            // is: unsoiled Shavings at the spot itself, then grassBlocks, sandBlocks and
            // dirtblocks (which need isAir), then snowBlocks (no isAir test), then peePos for any
            // other air spot with no fluid whose lower block passes m_60783_ facing UP.
            if (checkState.m_60734_() instanceof Shavings && checkState.m_60734_() != BlockSetup.SOILED_SHAVINGS.get()) {
              shavingsPos.add(newPos);
            } else if (belowCheckState.m_60713_(Blocks.f_50440_) && isAir) {
              grassBlocks.add(newPos);
            } else if (belowCheckState.m_60713_(Blocks.f_49992_) && isAir) {
              sandBlocks.add(newPos);
            } else if ((belowCheckState.m_60713_(Blocks.f_50493_) || belowCheckState.m_60713_(Blocks.f_152481_)) && isAir) {
              dirtblocks.add(newPos);
            } else if (belowCheckState.m_60713_(Blocks.f_50127_) || checkState.m_60713_(Blocks.f_50125_)) {
              snowBlocks.add(newPos);
            } else if (isAir && belowCheckState.m_60734_() != Blocks.f_50016_ && checkState.m_60734_() != BlockSetup.HORSE_PEE.get() && belowCheckState.m_60819_().m_76178_() && checkState.m_60819_().m_76178_() && belowCheckState.m_60783_(this.level, belowCheck, Direction.UP)) {
              peePos.add(newPos);
            }

        }
      }
    }
    // Returns a random entry from the first non-empty list in the order shavings, grass, sand,
    // dirt, snow, peePos, so a single grass spot beats ten peePos spots. It returns null when
    // every list is empty, which leaves hasPeePos false.
    return !shavingsPos.isEmpty() ? shavingsPos.get(this.horse.m_217043_().m_188503_(shavingsPos.size())) :
        !grassBlocks.isEmpty() ? grassBlocks.get(this.horse.m_217043_().m_188503_(grassBlocks.size())) :
            !sandBlocks.isEmpty() ? sandBlocks.get(this.horse.m_217043_().m_188503_(sandBlocks.size())) :
                !dirtblocks.isEmpty() ? dirtblocks.get(this.horse.m_217043_().m_188503_(dirtblocks.size())) :
                    !snowBlocks.isEmpty() ? snowBlocks.get(this.horse.m_217043_().m_188503_(snowBlocks.size())) :
                        !peePos.isEmpty() ? peePos.get(this.horse.m_217043_().m_188503_(peePos.size())) :
                            null;
  }
}
