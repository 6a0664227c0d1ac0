/*
 * Walks a horse to a food position given to setup, eats from it, and blacklists positions it
 * cannot reach. Food is a block that Feeds knows, a HorseFeeder whose first slot holds a known
 * feed item, or a paddock feeder with a LEVEL above 0; isValidFeed accepts these three and also
 * guards m_8045_ while a target is set. Each m_8037_ either counts down a 63-tick meal, consuming
 * the food once at 20, or paths toward the target and tracks how long the horse has stood in one
 * block. After more than 80 stuck ticks the target is blacklisted for 30 seconds and the goal is
 * reset.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.blocks.PaddockFeederBlock;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.forge.entities.horse.needs.FeedBlock;
import com.syveza.swem.forge.entities.horse.needs.FeedItem;
import com.syveza.swem.forge.entities.horse.needs.Feeds;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.HorseFeeder;

import java.util.EnumSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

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

    private final SWEMHorseEntityBase horse;

    private BlockPos targetFoodPos;
    private BlockState targetFood;
    /**
     * Counts down from 63 while eating; once the target has been cleared, m_8045_ falls back to
     * it, so the goal lasts until it reaches 0.
     */
    private int eatTickTimer;
    /**
     * Concurrent key set because a Timer thread removes entries.
     */
    private final Set<BlockPos> blacklist;
    private int stuckTimer;
    private BlockPos lastPos;

    public HorseEatFoodGoal(SWEMHorseEntityBase horse) {
        this.horse = horse;
        this.blacklist = ConcurrentHashMap.newKeySet();
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.targetFoodPos != null && this.horse.canEat();
    }

    @Override
    public boolean m_8045_() {
        // While a target is set only feed validity matters, so food that disappears mid-meal ends
        // the goal at the next check even while the countdown runs.
        if (this.targetFoodPos != null) {
            return this.isValidFeed(this.horse.m_9236_(), this.targetFoodPos);
        }

        return this.eatTickTimer > 0;
    }

    /**
     * Must be called before m_8036_ can return true.
     */
    public void setup(BlockPos pos) {
        this.targetFoodPos = pos;
        this.targetFood = horse.m_9236_().m_8055_(pos);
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
        // Shared reset, used both when the goal ends and when m_8037_ gives up on a stuck path.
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
        // Check if we should be eating
        if (this.eatTickTimer > 0) {
            this.eatTickTimer--;

            // Check if the food is still valid to eat
            if (this.targetFoodPos != null) {
                BlockState state = this.horse.m_9236_().m_8055_(this.targetFoodPos);
                BlockEntity be = this.horse.m_9236_().m_7702_(this.targetFoodPos);

                // For a paddock feeder the block entity is taken from the position getMainPos
                // derives from the state and target, rather than from the target itself.
                if (state.m_60713_(BlockSetup.PADDOCK_FEEDER.get())) {
                    be = this.horse.m_9236_().m_7702_(PaddockFeederBlock.getMainPos(state, this.targetFoodPos));
                }


                if (this.isValidFeed(this.horse.m_9236_(), this.targetFoodPos)) {

                    // Consume the food
                    if (this.eatTickTimer == 20) {
                        // If block
                        FeedBlock feed = Feeds.fromBlock(state.m_60734_());
                        // Blocks known to Feeds take precedence over the feeder; if neither
                        // applies, nothing is consumed but the target is still cleared. Set to 63,
                        // the countdown reads 20 after 43 ticks, so this runs once.
                        if (feed != null) {
                            eatBlock(state, feed);
                        } else if (be instanceof HorseFeeder feeder){
                            eatFromFeeder(feeder);
                        }
                        // Clearing the target makes m_8045_ depend on the countdown alone, so the
                        // remaining 20 ticks play out before the goal ends.
                        this.targetFoodPos = null;
                        this.horse.getBehavior(EatingBehavior.class).stopEating();
                    }

                    return;
                } else {
                    // Stop eating
                    this.horse.getBehavior(EatingBehavior.class).stopEating();
                    return;
                }
            }

            // Horse is eating.
            return;
        }


        double distance = this.horse.m_20183_().m_123333_(new Vec3i(targetFoodPos.m_123341_(), targetFoodPos.m_123342_(), targetFoodPos.m_123343_()));
        // Within 3 of the target, as measured by m_123333_, the horse stops, EatingBehavior starts
        // at the block centre, and the horse looks there.
        if (distance <= 3) {
            this.horse.m_21573_().m_26573_();

            // Eat for 3 seconds.
            this.eatTickTimer = 63;

            // Start eating here.
            this.horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.m_82512_(this.targetFoodPos));
            this.horse.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(this.targetFoodPos));
            return;
        }


        this.horse.m_21573_().m_26519_(this.targetFoodPos.m_123341_(), this.targetFoodPos.m_123342_(), this.targetFoodPos.m_123343_(), 5D);
        BlockPos currentPos = this.horse.m_20183_();
        // lastPos starts null, so the first tick after a reset never counts as stuck.
        boolean notMoved = currentPos.equals(this.lastPos);
        this.lastPos = currentPos;

        if (!notMoved) {
            this.stuckTimer = 0;
        } else {
            this.stuckTimer++;

            // The 81st consecutive tick in one block blacklists the target; a daemon Timer drops
            // it again after 30000 ms, and the reset below clears the target so that m_8045_ turns
            // false.
            if (this.stuckTimer > 80) {
                BlockPos blacklistedPos = this.targetFoodPos;
                this.blacklist.add(blacklistedPos);

                Timer timer = new Timer(true);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        blacklist.remove(blacklistedPos);
                        timer.cancel();
                    }
                }, 30000);

                this.m_8041_();
            }
        }
    }

    /**
     * All three tests look at pos itself: a Feeds block, a HorseFeeder whose slot 0 stack maps to
     * a feed item, or a paddock feeder whose LEVEL property is above 0. For the paddock feeder
     * only the level is tested, not the block entity at its main position.
     */
    public boolean isValidFeed(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockEntity be = level.m_7702_(pos);
        return Feeds.fromBlock(state.m_60734_()) != null || (be instanceof HorseFeeder feeder && Feeds.fromItem(feeder.peekStack(0)) != null)
                || (state.m_60713_(BlockSetup.PADDOCK_FEEDER.get()) && state.m_61143_(PaddockFeederBlock.LEVEL) > 0);
    }

    /**
     * Takes from slot 0 through eat and maps the returned stack back to its FeedItem; GRAINS feed
     * also calls emitWootParticles with 10, and the cast needs the horse's level to be a
     * ServerLevel.
     */
    private void eatFromFeeder(HorseFeeder feeder) {
        FeedItem feed = Feeds.fromItem(feeder.eat(0, this.horse));
        if (feed.category() == FeedItem.Category.GRAINS) {
            this.horse.emitWootParticles(((ServerLevel) this.horse.m_9236_()), 10);
        }
    }

    /**
     * Feeds hunger with the block state, then replaces the block with feed.getEaten(state) using
     * flag 3. The m_46796_ call for f_50440_ depends on the mob-griefing event, but the
     * replacement happens either way.
     */
    private void eatBlock(BlockState state, FeedBlock feed) {
        this.horse.getNeeds().getHunger().feedWith(state);

        if (state.m_60713_(Blocks.f_50440_) && ForgeEventFactory.getMobGriefingEvent(this.horse.m_9236_(), this.horse)) {
            this.horse.m_9236_().m_46796_(2001, this.targetFoodPos, Block.m_49956_(Blocks.f_50440_.m_49966_()));
        }

        this.horse.m_9236_().m_7731_(this.targetFoodPos, feed.getEaten(state), 3);
    }

}
