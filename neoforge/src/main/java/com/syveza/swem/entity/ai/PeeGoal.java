/*
 * Keeps a horse that needs to pee walking to a chosen nearby cell, then runs a timed pee there.
 * peeSpot is shared with the horse's server tick: the tick fills it through findPeePos while no
 * spot is held, and canUse will not start the goal without it. tick first walks until within one
 * block, then arms peeTimer, hands the spot to PeeBehavior.pee partway down and clears it. stop
 * resets both fields, so the next need sets off a fresh search.
 */
package com.syveza.swem.entity.ai;

import com.syveza.swem.block.Shavings;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.PeeBehavior;
import com.syveza.swem.setup.BlockSetup;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Starts only after findPeePos has found a spot. It walks there, then plays a 79-tick timer and
 * calls pee once partway through.
 */
public class PeeGoal extends Goal {
    private final AbstractSwemHorse horse;
    private final double speed;
    /**
     * Zero while walking to the spot; from 79 it counts down one per tick, and the goal keeps
     * running until it is back at zero with the spot cleared.
     */
    private int peeTimer;
    private BlockPos peeSpot;

    public PeeGoal(AbstractSwemHorse horse, double speed) {
        this.horse = horse;
        this.speed = speed;
        this.setFlags(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    public void findPeePos() {
        // The 0.49 lift rounds the feet height: feet at y 63.6 give 64.09, so the search layer is
        // y 64 rather than 63.
        this.peeSpot = this.getPosOfBestBlock(BlockPos.containing(this.horse.position().add(0, 0.49, 0)));
    }

    public boolean hasPeePos() {
        return this.peeSpot != null;
    }

    @Override
    public boolean canUse() {
        // A spot found by the horse's tick after the goal selector ran is seen here on the next
        // tick; without a spot the goal never starts, even while the need holds.
        return ServerConfig.PEE_NEED_ENABLED.get() && !this.horse.isBaby() && this.horse.getBehavior(PeeBehavior.class).needsToPee() && this.horse.getPassengers().isEmpty() && this.hasPeePos();
    }

    @Override
    public void start() {
        // Entity event 126 goes out to clients, and navigation is stopped so the walk in tick
        // starts from a fresh moveTo.
        this.horse.level().broadcastEntityEvent(this.horse, (byte) 126);
        this.horse.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.peeTimer = 0;
        this.peeSpot = null;
    }

    @Override
    public boolean canContinueToUse() {
        // The spot is cleared when pee fires, yet the timer keeps the goal alive for the rest of
        // the countdown; a passenger ends it at any stage.
        return (this.peeSpot != null || this.peeTimer > 0) && this.horse.getPassengers().isEmpty();
    }

    @Override
    public void tick() {
        if (this.peeTimer > 0) {
            this.peeTimer--;
            // Armed at 79, the timer reaches 38 on the 41st tick, so pee fires there and the
            // remaining 38 ticks run out the timer.
            if (this.peeTimer == 38) {
                this.horse.getBehavior(PeeBehavior.class).pee(this.peeSpot);
                this.peeSpot = null;
            }
            return;
        }
        // Distance is measured to the block's corner coordinates, not its centre; the moveTo below
        // is reissued every tick until this holds.
        if (Math.sqrt(this.horse.distanceToSqr(this.peeSpot.getX(), this.peeSpot.getY(), this.peeSpot.getZ())) < 1) {
            this.peeTimer = 79;
            return;
        }
        this.horse.getNavigation().moveTo(this.peeSpot.getX(), this.peeSpot.getY(), this.peeSpot.getZ(), this.speed);
    }

    /**
     * Tries the reachable cells within 3 on x and z at the horse's height: clean shavings first,
     * then grass, sand, dirt, snow and any sturdy floor.
     */
    private BlockPos getPosOfBestBlock(BlockPos pos) {
        Level level = this.horse.level();
        List<BlockPos> shavings = new ArrayList<>(), grass = new ArrayList<>(), sand = new ArrayList<>(), dirt = new ArrayList<>(), snow = new ArrayList<>(), floor = new ArrayList<>();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                BlockPos newPos = pos.offset(x, 0, z);
                // Each of the 49 cells needs a path plan; cells the horse cannot reach are dropped
                // before any block is read.
                Path path = this.horse.getNavigation().createPath(newPos, 1);
                if (path == null || !path.canReach()) continue;
                BlockPos below = newPos.below();
                BlockState state = level.getBlockState(newPos);
                BlockState belowState = level.getBlockState(below);
                boolean isAir = state.is(Blocks.AIR);
                // The chain is ordered, so each cell lands in the first list it matches: shavings
                // are tested at the cell itself, the soils by the block under an empty cell, and
                // snow without the air check.
                if (state.getBlock() instanceof Shavings && state.getBlock() != BlockSetup.SOILED_SHAVINGS.get()) {
                    shavings.add(newPos);
                } else if (belowState.is(Blocks.GRASS_BLOCK) && isAir) {
                    grass.add(newPos);
                } else if (belowState.is(Blocks.SAND) && isAir) {
                    sand.add(newPos);
                } else if ((belowState.is(Blocks.DIRT) || belowState.is(Blocks.DIRT_PATH)) && isAir) {
                    dirt.add(newPos);
                } else if (belowState.is(Blocks.SNOW_BLOCK) || state.is(Blocks.SNOW)) {
                    snow.add(newPos);
                } else if (isAir && !belowState.is(Blocks.AIR) && belowState.getFluidState().isEmpty() && state.getFluidState().isEmpty() && belowState.isFaceSturdy(level, below, Direction.UP)) {
                    floor.add(newPos);
                }
            }
        }
        // Only the first non-empty list is used, with a random pick from it; null when no cell
        // qualified, which keeps the goal from starting.
        for (List<BlockPos> spots : List.of(shavings, grass, sand, dirt, snow, floor)) {
            if (!spots.isEmpty()) return spots.get(this.horse.getRandom().nextInt(spots.size()));
        }
        return null;
    }
}
