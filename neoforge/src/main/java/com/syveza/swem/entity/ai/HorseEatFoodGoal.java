package com.syveza.swem.entity.ai;

import com.syveza.swem.block.PaddockFeederBlock;
import com.syveza.swem.block.entity.HorseFeeder;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.entity.horse.needs.FeedBlock;
import com.syveza.swem.entity.horse.needs.FeedItem;
import com.syveza.swem.entity.horse.needs.Feeds;
import com.syveza.swem.setup.BlockSetup;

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
import net.neoforged.neoforge.event.EventHooks;

/**
 * Walks the horse to a feed block or feeder given through setup() and eats there; positions it got
 * stuck on are blacklisted for five minutes.
 */
public class HorseEatFoodGoal extends Goal {

    private final Set<BlockPos> blacklist;
    private final AbstractSwemHorse horse;
    private BlockPos targetFoodPos;
    private BlockState targetFood;
    private int eatTickTimer;
    private int stuckTimer;
    private BlockPos lastPos;

    public HorseEatFoodGoal(AbstractSwemHorse horse) {
        this.horse = horse;
        this.blacklist = Collections.synchronizedSet(new HashSet<>());
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return targetFoodPos != null // Sanity check.
                        && horse.canEat() // Make sure the horse is hungry right now.
                ;
    }

    @Override
    public boolean canContinueToUse() {
        if (targetFoodPos != null) {
            // While walking, the goal lasts only as long as the block still holds feed; once the
            // target is cleared after eating, only the remaining timer keeps it running.
            return isValidFeed(horse.level(), targetFoodPos); // Make sure the block at the position is still valid for feed
        } else {
            return eatTickTimer > 0;
        }

    }

    public void setup(BlockPos pos) {
        this.targetFoodPos = pos;
        this.targetFood = horse.level().getBlockState(pos);
    }

    /**
     * A position stays listed for five minutes after the stuck check gives up on it.
     */
    public boolean isPosBlacklisted(BlockPos pos) {
        return blacklist.contains(pos);
    }

    public boolean hasTarget() {
        return targetFoodPos != null;
    }

    @Override
    public void start() {
        this.horse.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.horse.getNavigation().stop();
        horse.getBehavior(EatingBehavior.class).stopEating();
        this.targetFoodPos = null;
        this.targetFood = null;
        this.stuckTimer = 0;
        this.lastPos = null;
        this.eatTickTimer = 0;
    }

    @Override
    public void tick() {
        // If we are eating, tick the timer, and make sure we can still eat the target.
        if (eatTickTimer > 0) {
            eatTickTimer--;

            // The target is cleared after the bite at 20, so the last ticks only count the timer
            // down.
            if (targetFoodPos == null) return;

            BlockState state = horse.level().getBlockState(targetFoodPos);
            BlockEntity be = horse.level().getBlockEntity(targetFoodPos);

            // For a paddock feeder the block entity is read at the position getMainPos returns,
            // not at the target position itself.
            if (state.is(BlockSetup.PADDOCK_FEEDER.get())) {
                be = horse.level().getBlockEntity(PaddockFeederBlock.getMainPos(state, targetFoodPos));
            }
            // Make sure we can still eat the target.
            if (this.isValidFeed(horse.level(), targetFoodPos)) {
                // Now just wait until the timer is at 20.
                if (eatTickTimer == 20) {
                    // A feed block takes priority over a feeder block entity at the same position.
                    FeedBlock feed = Feeds.fromBlock(state.getBlock());

                    if (feed != null) {
                        this.eatBlock(state, feed);
                    } else if (be instanceof HorseFeeder feeder) {
                        this.eatFromFeeder(feeder);
                    }
                    // One bite per approach: clear the target and raise the head at once; the
                    // remaining 20 ticks only run the timer out.
                    targetFoodPos = null;
                    horse.getBehavior(EatingBehavior.class).stopEating();
                }
            } else {
                // We can't eat the target anymore, so stop eating.
                horse.getBehavior(EatingBehavior.class).stopEating();
            }
        } else {
            // Check if we are close enough to the target to eat it.
            double distance = horse.blockPosition().distManhattan(new Vec3i(targetFoodPos.getX(), targetFoodPos.getY(), targetFoodPos.getZ()));

            // If we are close enough, place the horse's head there and set the timer to start eating.
            if (distance <= 3) {
                horse.getNavigation().stop();
                // The bite happens when the timer hits 20, 43 ticks after arrival.
                eatTickTimer = 63;
                horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.atCenterOf(targetFoodPos));
                horse.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3.atCenterOf(targetFoodPos));
            }

            // If we aren't close enough, move towards the target.
            else {
                // Check if we are stuck.
                horse.getNavigation().moveTo(targetFoodPos.getX(), targetFoodPos.getY(), targetFoodPos.getZ(), 5f);

                if (!horse.blockPosition().equals(lastPos)) {
                    lastPos = horse.blockPosition();
                    stuckTimer = 0;
                } else {
                    stuckTimer++;
                    // More than 80 ticks without leaving the block, about 4 seconds, gives up on
                    // this target.
                    if (stuckTimer > 80) {
                        blacklist.add(targetFoodPos);
                        // stop() clears the target, so keep the blacklisted position for the timer.
                        BlockPos blacklistedPos = targetFoodPos;
                        // Removal runs on the timer's own thread after 300000 ms (five minutes),
                        // independent of game ticks.
                        Timer timer = new Timer(true);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                blacklist.remove(blacklistedPos);
                                timer.cancel();
                            }
                        }, 300000);
                        stop();
                    }
                }
            }
        }
    }

    /**
     * Only the first feeder slot is checked; feed sitting in other slots does not make the feeder
     * valid.
     */
    public boolean isValidFeed(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockEntity be = level.getBlockEntity(pos);

        // Check if the block at the position is valid for feed.
        // We check if the block is a feed, or if the block entity is a feeder with feed in it.
        return Feeds.fromBlock(state.getBlock()) != null // First check if it's a valid feed block.
                || (be instanceof HorseFeeder feeder) && Feeds.fromItem(feeder.peekStack(0)) != null // Then check the feeder and see if there's feed in it.
                || state.is(BlockSetup.PADDOCK_FEEDER.get()) && state.getValue(PaddockFeederBlock.LEVEL) > 0 // Check if it's a paddock feeder, and if there's feed in it.
                ;
    }

    private void eatFromFeeder(HorseFeeder feeder) {
        // Takes from slot 0, the same slot isValidFeed checks.
        FeedItem feed = Feeds.fromItem(feeder.eat(0, horse));

        if (feed.category() == FeedItem.Category.GRAINS) {
            // Grain adds 10 particles; the cast requires a server-side level.
            horse.emitWootParticles((ServerLevel) horse.level(), 10);
        }
    }

    private void eatBlock(BlockState state, FeedBlock feed) {
        // Hunger is fed before the block is replaced, so feedWith sees the uneaten state.
        this.horse.getNeeds().getHunger().feedWith(state);
        if (state.is(Blocks.GRASS_BLOCK)) {
            // The grass break effect only shows when mob griefing is allowed for this horse; the
            // block is replaced to its eaten variant either way.
            boolean flag = EventHooks.canEntityGrief(horse.level(), horse);
            if (flag) {
                horse.level().levelEvent(2001, targetFoodPos, Block.getId(Blocks.GRASS_BLOCK.defaultBlockState()));
            }
        }
        // Replace the block with the eaten variant.
        horse.level().setBlock(targetFoodPos, feed.getEaten(state), Block.UPDATE_ALL);
    }
}
