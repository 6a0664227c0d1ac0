/*
 * Walks a horse to a food source and eats from it. Three kinds of source count: a block that Feeds
 * maps to a feed, a HorseFeeder whose slot 0 holds a feed item, and a paddock feeder with LEVEL
 * above 0. A caller sets the target, and the horse paths there until within 3. A 63-tick countdown
 * then consumes the food when it reaches 20. Positions where the horse is stuck for more than 80
 * ticks are blacklisted for five minutes. setup does not check the blacklist, so callers must use
 * isPosBlacklisted.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.blocks.PaddockFeederBlock;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.forge.entities.horse.needs.FeedBlock;
import com.syveza.swem.forge.entities.horse.needs.FeedItem;
import com.syveza.swem.forge.entities.horse.needs.Feeds;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.HorseFeeder;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class HorseEatFoodGoal extends Goal {
  /**
   * One daemon timer is shared by every instance, so pending blacklist removals do not keep the
   * JVM alive.
   */
  private static final Timer BLACKLIST_TIMER = new Timer(true);
  /**
   * Synchronized because removals run on the timer thread.
   */
  private final Set<BlockPos> blacklist;
  private final SWEMHorseEntityBase horse;
  private BlockPos targetFoodPos;
  private BlockState targetFood;
  private int eatTickTimer;
  private int stuckTimer;
  private BlockPos lastPos;

  public HorseEatFoodGoal(SWEMHorseEntityBase horse) {
    this.horse = horse;
    this.blacklist = Collections.synchronizedSet(new HashSet<>());
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return this.targetFoodPos != null && this.horse.canEat();
  }

  @Override
  public boolean m_8045_() {
    // Once the target is cleared after eating, the goal keeps running only until eatTickTimer
    // reaches 0.
    if (this.targetFoodPos != null) {
      return this.isValidFeed(this.horse.m_9236_(), this.targetFoodPos);
    }
    return this.eatTickTimer > 0;
  }

  public void setup(BlockPos pos) {
    this.targetFoodPos = pos;
    this.targetFood = this.horse.m_9236_().m_8055_(pos);
  }

  public boolean isPosBlacklisted(BlockPos pos) {
    return this.blacklist.contains(pos);
  }

  public boolean hasTarget() {
    return this.targetFoodPos != null;
  }

  @Override
  public void m_8056_() {
    this.horse.m_21573_().m_26573_();
  }

  @Override
  public void m_8041_() {
    this.horse.m_21573_().m_26573_();
    this.horse.getBehavior(EatingBehavior.class).stopEating();
    this.targetFoodPos = null;
    this.targetFood = null;
    this.stuckTimer = 0;
    this.lastPos = null;
    this.eatTickTimer = 0;
  }

  @Override
  public void m_8037_() {

    if (this.eatTickTimer > 0) {
      this.eatTickTimer--;
      if (this.targetFoodPos != null) {
        BlockState state = this.horse.m_9236_().m_8055_(this.targetFoodPos);
        BlockEntity be = this.horse.m_9236_().m_7702_(this.targetFoodPos);

        // A paddock feeder's block entity is fetched from its main position instead of from the
        // target position.
        if (state.m_60713_(BlockSetup.PADDOCK_FEEDER.get())) {
          be = this.horse.m_9236_().m_7702_(PaddockFeederBlock.getMainPos(state, this.targetFoodPos));
        }

        if (this.isValidFeed(this.horse.m_9236_(), this.targetFoodPos)) {
          if (this.eatTickTimer == 20) {
            // A feed block takes priority. The feeder path is used only when the block itself maps
            // to no feed.
            FeedBlock feed = Feeds.fromBlock(state.m_60734_());
            if (feed != null) {
              this.eatBlock(state, feed);
            } else if (be instanceof HorseFeeder feeder) {
              this.eatFromFeeder(feeder);
            }

            // Clearing the target hands m_8045_ over to the countdown, so the goal ends 20 ticks
            // later.
            this.targetFoodPos = null;
            this.horse.getBehavior(EatingBehavior.class).stopEating();
          }
        } else {
          this.horse.getBehavior(EatingBehavior.class).stopEating();
        }
      }
      return;
    }


    final double distance = this.horse.m_20183_().m_123333_(new Vec3i(this.targetFoodPos.m_123341_(), this.targetFoodPos.m_123342_(), this.targetFoodPos.m_123343_()));
    if (distance <= 3.0) {
      this.horse.m_21573_().m_26573_();
      this.eatTickTimer = 63;
      this.horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.m_82512_(this.targetFoodPos));
      this.horse.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(this.targetFoodPos));
      return;
    }

    this.horse.m_21573_().m_26519_(this.targetFoodPos.m_123341_(), this.targetFoodPos.m_123342_(), this.targetFoodPos.m_123343_(), 5.0D);
    final BlockPos currentPos = this.horse.m_20183_();
    if (!currentPos.equals(this.lastPos)) {
      this.stuckTimer = 0;
    }
    this.lastPos = currentPos;
    // stuckTimer starts at 0 and is only reset or incremented, so this test always passes. The
    // count therefore grows on each tick spent on the same block.
    if (this.stuckTimer >= 0) {
      this.stuckTimer++;
      if (this.stuckTimer > 80) {
        this.blacklist.add(this.targetFoodPos);
        // The target is cleared below, so keep the blacklisted position for the delayed removal.
        final BlockPos stuckPos = this.targetFoodPos;
        // 300000 ms is five minutes, compared with 30 seconds in the drink goal.
        BLACKLIST_TIMER.schedule(new TimerTask() {
          @Override
          public void run() {
            HorseEatFoodGoal.this.blacklist.remove(stuckPos);
          }
        }, 300000);
        this.m_8041_();
      }
    }
  }

  private boolean isValidFeed(Level level, BlockPos pos) {
    BlockState state = level.m_8055_(pos);
    BlockEntity be = level.m_7702_(pos);

    // Only the block entity at pos itself is checked for a HorseFeeder. The paddock-feeder case
    // relies on the LEVEL property of the block state instead.
    return (Feeds.fromBlock(state.m_60734_()) != null || (be instanceof HorseFeeder feeder && Feeds.fromItem(feeder.peekStack(0)) != null) || (state.m_60713_(BlockSetup.PADDOCK_FEEDER.get()) && state.m_61143_(PaddockFeederBlock.LEVEL) > 0));
  }

  private void eatFromFeeder(HorseFeeder feeder) {
    // Slot 0 of the feeder is consumed. Only a GRAINS feed adds particles, 10 of them.
    FeedItem feed = Feeds.fromItem(feeder.eat(0, this.horse));
    if (feed.category() == FeedItem.Category.GRAINS) {
      this.horse.emitWootParticles((ServerLevel)this.horse.m_9236_(), 10);
    }
  }

  private void eatBlock(BlockState state, FeedBlock feed) {
    this.horse.getNeeds().getHunger().feedWith(state);
    // The mob-griefing check gates only the m_46796_ event. The block is replaced with
    // feed.getEaten(state) either way.
    if (state.m_60713_(Blocks.f_50440_) && ForgeEventFactory.getMobGriefingEvent(this.horse.m_9236_(), this.horse)) {
      this.horse.m_9236_().m_46796_(2001, this.targetFoodPos, Block.m_49956_(Blocks.f_50440_.m_49966_()));
    }
    this.horse.m_9236_().m_7731_(this.targetFoodPos, feed.getEaten(state), 3);
  }
}
