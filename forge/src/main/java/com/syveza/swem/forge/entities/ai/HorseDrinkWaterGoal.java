/*
 * Drives a horse to a water block chosen through setup, makes it drink there, and gives up on
 * targets it cannot reach. setup records the position and the block state seen there, and m_8036_
 * then admits the goal while the horse can drink. Each m_8037_ either counts down an active drink,
 * or moves toward the target and checks whether the horse is stuck. Getting within 3 of the target
 * starts a 63-tick countdown, the drink itself happens when it reads 20, and targets the horse
 * cannot reach are blacklisted for 30 seconds.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.blocks.HalfBarrelBlock;
import com.syveza.swem.forge.blocks.WaterTroughBlock;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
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

    private final SWEMHorseEntityBase horse;
    private BlockPos targetWaterPos;
    /**
     * State captured by setup; m_8045_ compares the live state against it with ==, so any change
     * to the block at the target ends the goal unless a drink countdown is running.
     */
    private BlockState targetWater;
    /**
     * Synchronized because entries are removed from a Timer thread, not from the thread that ticks
     * the goal.
     */
    private final Set<BlockPos> blacklist;
    /**
     * Counts down from 63 once the horse is close; while it is above 0 the goal keeps running even
     * after the target has been cleared.
     */
    private int drinkTickTimer;
    /**
     * Consecutive ticks the horse has spent in the same block while walking to the target.
     */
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
        return this.drinkTickTimer > 0 || this.targetWaterPos != null && this.horse.m_9236_().m_8055_(this.targetWaterPos) == this.targetWater;
    }

    /**
     * Must run before m_8036_ can return true; the state read here is the reference that m_8045_
     * compares against.
     */
    public void setup(BlockPos pos) {
        this.targetWaterPos = pos;
        this.targetWater = horse.m_9236_().m_8055_(pos);
    }

    public boolean isPosBlacklisted(BlockPos pos) {
        return this.blacklist.contains(pos);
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
        // Full reset so the next setup starts fresh; m_8037_ also calls this directly when the
        // horse is stuck.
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
        if (this.drinkTickTimer > 0) {
            this.drinkTickTimer--;

            // Check if water still valid
            if (targetWaterPos != null) {
                BlockState state = this.horse.m_9236_().m_8055_(this.targetWaterPos);
                // The drink is cancelled when the block holds neither the fluid, a HalfBarrelBlock
                // nor a WaterTroughBlock; the countdown still runs on, and m_8045_ keeps the goal
                // alive until it reaches 0.
                if (!state.m_60819_().m_192917_(Fluids.f_76193_) && !(state.m_60734_() instanceof HalfBarrelBlock) && !(state.m_60734_() instanceof WaterTroughBlock)) {
                    this.horse.getBehavior(EatingBehavior.class).stopEating();
                    return;
                }
                // Set to 63, the countdown reaches 20 after 43 ticks, so the drink happens once;
                // clearing the target then leaves the last 20 ticks as idle time before the goal
                // ends.
                if (this.drinkTickTimer == 20) {
                    // Drink!
                    this.horse.startDrinking(targetWaterPos);
                    this.targetWaterPos = null;
                }
                return;

            } else {
                return;
            }
        }


        double distance = this.horse.m_20183_().m_123333_(new Vec3i(targetWaterPos.m_123341_(), targetWaterPos.m_123342_(), targetWaterPos.m_123343_()));
        // Within 3 of the target, as measured by m_123333_, the horse stops, EatingBehavior is
        // started at the block centre, and the horse looks at that centre.
        if (distance <= 3) {
            boolean isAbove = this.targetWaterPos.m_123342_() > this.horse.m_20183_().m_123342_();
            this.horse.m_21573_().m_26573_();

            // Drink for 3 seconds.
            this.drinkTickTimer = 63;

            // Start eating here.
            this.horse.getBehavior(EatingBehavior.class).startEatingAt(Vec3.m_82512_(this.targetWaterPos));
            this.horse.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(this.targetWaterPos));
            return;
        }

        // The move order is reissued every tick at speed 5.
        this.horse.m_21573_().m_26519_(this.targetWaterPos.m_123341_(), this.targetWaterPos.m_123342_(), this.targetWaterPos.m_123343_(), 5D);
        BlockPos previousPos = this.lastPos;
        this.lastPos = this.horse.m_20183_();

        // lastPos is null on the first tick after a reset, so that tick always counts as moved.
        if (!this.lastPos.equals(previousPos)) {
            this.stuckTimer = 0;
        } else {
            this.stuckTimer++;

            // After more than 80 ticks without leaving the block the target is blacklisted. Calling
            // stop then clears it, so the goal cannot continue.
            if (this.stuckTimer > 80) {
                BlockPos blacklistedPos = this.targetWaterPos;
                this.blacklist.add(blacklistedPos);

                // A daemon Timer removes the entry after 30000 ms and then cancels itself, so the
                // position can be chosen again after 30 seconds.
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
}
