package com.syveza.swem.entity.ai;

import com.syveza.swem.block.HalfBarrelBlock;
import com.syveza.swem.block.WaterTroughBlock;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;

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

/**
 * Walks the horse to a water position given through setup() and drinks there; the goal stays idle
 * until a target is set.
 */
public class HorseDrinkWaterGoal extends Goal {

    /**
     * Positions the horse got stuck trying to reach; each entry is removed again by a timer after
     * 30 seconds.
     */
    private final Set<BlockPos> blacklist;
    private final AbstractSwemHorse horse;
    private BlockPos targetWaterPos;
    private BlockState targetWater;
    private int drinkTickTimer;
    private int stuckTimer;
    private BlockPos lastPos;

    public HorseDrinkWaterGoal(AbstractSwemHorse horse) {
        this.horse = horse;
        this.blacklist = Collections.synchronizedSet(new HashSet<>());
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return targetWaterPos != null // Sanity check.
                && horse.canDrink() // Make sure the horse is able to drink right now.
                ;
    }

    @Override
    public boolean canContinueToUse() {
        return drinkTickTimer > 0 // Keep drinking through the countdown, even once the target is cleared.
                || targetWaterPos != null // Otherwise, while walking, make sure we still have a valid target.
                && horse.level().getBlockState(targetWaterPos) == targetWater // Make sure the water hasn't changed.
                ;
    }

    /**
     * Records the target and its block state at this moment; canContinueToUse compares against
     * this exact state object.
     */
    public void setup(BlockPos pos) {
        this.targetWaterPos = pos;
        this.targetWater = horse.level().getBlockState(pos);
    }

    public boolean isPosBlacklisted(BlockPos pos) {
        return blacklist.contains(pos);
    }

    public boolean hasTarget() {
        return targetWaterPos != null;
    }

    @Override
    public void start() {
        this.horse.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.horse.getNavigation().stop();
        horse.getBehavior(EatingBehavior.class).stopEating();
        this.targetWaterPos = null;
        this.targetWater = null;
        this.stuckTimer = 0;
        this.lastPos = null;
        this.drinkTickTimer = 0;
    }

    @Override
    public void tick() {
        // If we are eating, tick the timer, and make sure we can still drink from the target.
        if (drinkTickTimer > 0) {
            drinkTickTimer--;

            // The target is cleared once drinking starts, so the remaining ticks only count the
            // timer down.
            if (targetWaterPos == null) return;

            BlockState state = horse.level().getBlockState(targetWaterPos);
            // Make sure we can still drink from the target.
            if (state.getFluidState().is(Fluids.WATER) || state.getBlock() instanceof HalfBarrelBlock || state.getBlock() instanceof WaterTroughBlock) {
                // Now just wait until the timer is at 20.
                if (drinkTickTimer == 20) {
                    // Drinking triggers when the 63-tick timer reaches 20, that is 43 ticks after
                    // the horse arrived.
                    horse.startDrinking(targetWaterPos);
                    targetWaterPos = null;
                }
            } else {
                // We can't drink from the target anymore, so stop eating.
                horse.getBehavior(EatingBehavior.class).stopEating();
            }
        } else {
            // Check if we are close enough to the target to drink it.
            double distance = horse.blockPosition().distManhattan(new Vec3i(targetWaterPos.getX(), targetWaterPos.getY(), targetWaterPos.getZ()));

            // If we are close enough, place the horse's head there and set the timer to start drinking.
            if (distance <= 3) {
                boolean isAbove = targetWaterPos.getY() > horse.blockPosition().getY();
                // Within 3 blocks of Manhattan distance counts as close, e.g. 2 across and 1 down.
                // Stop walking so the horse holds still while the timer runs.
                horse.getNavigation().stop();
                // 63 ticks of head-down time, with the drink itself at 20, leaving 20 ticks after
                // it.
                drinkTickTimer = 63;
                horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.atCenterOf(targetWaterPos));
                horse.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3.atCenterOf(targetWaterPos));
            }

            // If we aren't close enough, move towards the target.
            else {
                // Check if we are stuck.
                horse.getNavigation().moveTo(targetWaterPos.getX(), targetWaterPos.getY(), targetWaterPos.getZ(), 5f);

                BlockPos currentPos = horse.blockPosition();
                boolean notMoved = currentPos.equals(lastPos);
                lastPos = currentPos;
                if (!notMoved) {
                    stuckTimer = 0;
                } else {
                    stuckTimer++;
                    // More than 80 ticks without leaving the block, about 4 seconds at 20 ticks
                    // per second, gives up on this target.
                    if (stuckTimer > 80) {
                        blacklist.add(targetWaterPos);
                        // stop() clears the target, so keep the blacklisted position for the timer.
                        BlockPos blacklistedPos = targetWaterPos;
                        // The timer runs on its own thread, so removal happens 30 seconds later
                        // independent of game ticks.
                        Timer timer = new Timer(true);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                blacklist.remove(blacklistedPos);
                                timer.cancel();
                            }
                        }, 30000);
                        // stop() resets every field, including stuckTimer, so the next target
                        // starts counting from zero.
                        stop();
                    }
                }
            }
        }
    }
}
