/*
 * Makes a horse that needs to pee walk to a nearby spot and relieve itself there. findPeePos must
 * be called first: it scans a 7 by 7 square on the horse's block layer and stores a random spot
 * from the best non-empty category. m_8036_ requires that spot, the config flag,
 * PeeBehavior.needsToPee, m_6162_ being false and an empty m_20197_ list. m_8037_ paths to the
 * spot, then runs a 79-tick countdown and calls PeeBehavior.pee when it reaches 38. Clearing the
 * spot at that moment ends the goal through m_8045_, and m_8041_ resets the countdown.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.blocks.Shavings;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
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
import net.minecraft.world.level.pathfinder.Path;

public class PeeGoal extends Goal {
    private final SWEMHorseEntityBase horse;
    /**
     * Level captured once at construction and used for every block lookup in the scan.
     */
    private final Level level;
    private int peeTimer;

    private final double speed;
    private BlockPos peeSpot;

    public PeeGoal(SWEMHorseEntityBase horse, double speed) {
        this.horse = horse;
        this.level = horse.m_9236_();
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    //region Spot finder
    public void findPeePos() {
        // The scan is centred on the block taken from the horse position lifted by 0.49, and it
        // covers only that layer.
        this.peeSpot = this.getPosOfBestBlock(BlockPos.m_274446_(this.horse.m_20182_().m_82520_(0, 0.49, 0)));
    }

    public boolean hasPeePos() {
        return this.peeSpot != null;
    }
    // endregion

    @Override
    public boolean m_8036_() {

        return ServerConfig.PEE_NEED_ENABLED.get() && !this.horse.m_6162_() && this.horse.getBehavior(PeeBehavior.class).needsToPee() && this.horse.m_20197_().isEmpty() && this.hasPeePos();
    }

    @Override
    public void m_8056_() {
        this.level.m_7605_(this.horse, (byte)126);
        this.horse.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.peeTimer = 0;
        this.peeSpot = null;
    }
    /**
     * Continues only while a spot is held and the m_20197_ list stays empty; pee clears the spot,
     * so the goal ends right after it.
     */
    @Override
    public boolean m_8045_() {
        return this.peeSpot != null && this.horse.m_20197_().isEmpty();
    }

    /**
     * Reads 0 while walking, and 79 down to 38 while the horse is at the spot.
     */
    public int getPeeTimer() {
        return peeTimer;
    }

    @Override
    public void m_8037_() {
        if (this.peeTimer > 0) {
            this.peeTimer--;
            // Set to 79 on arrival, the countdown reaches 38 after 41 ticks, so pee runs once.
            if (this.peeTimer == 38) {
                this.horse.getBehavior(PeeBehavior.class).pee(this.peeSpot);
                this.peeSpot = null;
            }
            return;
        }

        // Distance is the square root of m_20275_ to the block's integer corner coordinates; below
        // 1.0 it starts the countdown instead of issuing another move.
        double distance = Math.sqrt(this.horse.m_20275_(this.peeSpot.m_123341_(), this.peeSpot.m_123342_(), this.peeSpot.m_123343_()));
        if (distance < 1.0D) {
            this.peeTimer = 79;
            return;
        }
        this.horse.m_21573_().m_26519_(this.peeSpot.m_123341_(), this.peeSpot.m_123342_(), this.peeSpot.m_123343_(), this.speed);
    }

    /**
     * Checks the 49 positions with x and z offsets from -3 to 3 on the layer of pos, and
     * classifies only those for which m_7864_ returns a path whose m_77403_ is true. Priority:
     * unsoiled Shavings at the spot, then an f_50016_ spot over f_50440_, then over f_49992_, then
     * over f_50493_ or f_152481_, then any other f_50016_ spot over a non-f_50016_ block with
     * empty fluid states that passes m_60783_ for Direction.UP.
     */
    private BlockPos getPosOfBestBlock(BlockPos pos) {
        ArrayList<BlockPos> shavingsPos = new ArrayList<>();
        ArrayList<BlockPos> peePos = new ArrayList<>();
        ArrayList<BlockPos> grassBlocks = new ArrayList<>();
        ArrayList<BlockPos> sandBlocks = new ArrayList<>();
        ArrayList<BlockPos> dirtblocks = new ArrayList<>();
        int radius = 3;
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                BlockPos newPos = pos.m_7918_(x, 0, z);

                Path path = this.horse.m_21573_().m_7864_(newPos, 1);

                if (path != null && path.m_77403_()) {
                    BlockPos belowCheck = newPos.m_7495_();
                    BlockState checkState = this.level.m_8055_(newPos);
                    BlockState belowCheckState = this.level.m_8055_(belowCheck);
                    boolean flag = checkState.m_60713_(Blocks.f_50016_) && checkState.m_60734_() != BlockSetup.HORSE_PEE.get();

                    if (checkState.m_60734_() instanceof Shavings && checkState.m_60734_() != BlockSetup.SOILED_SHAVINGS.get()) {
                        shavingsPos.add(newPos);
                    } else if (belowCheckState.m_60713_(Blocks.f_50440_) && flag) {
                        grassBlocks.add(newPos);
                    } else if (belowCheckState.m_60713_(Blocks.f_49992_) && flag) {
                        sandBlocks.add(newPos);
                    } else if ((belowCheckState.m_60713_(Blocks.f_50493_) || belowCheckState.m_60713_(Blocks.f_152481_)) && flag) {
                        dirtblocks.add(newPos);
                    } else if (flag && belowCheckState.m_60734_() != Blocks.f_50016_ && checkState.m_60734_() != BlockSetup.HORSE_PEE.get() && belowCheckState.m_60819_().m_76178_() && checkState.m_60819_().m_76178_() && belowCheckState.m_60783_(this.level, belowCheck, Direction.UP)) {
                        peePos.add(newPos);
                    }
                }
            }
        }

        // Picks from the first non-empty list, using an index drawn with m_188503_ bounded by the
        // list size; returns null when every list is empty, so hasPeePos stays false.
        return !shavingsPos.isEmpty() ? shavingsPos.get(this.horse.m_217043_().m_188503_(shavingsPos.size())) : (!grassBlocks.isEmpty() ? grassBlocks.get(this.horse.m_217043_().m_188503_(grassBlocks.size())) : (!sandBlocks.isEmpty() ? sandBlocks.get(this.horse.m_217043_().m_188503_(sandBlocks.size())) : (!dirtblocks.isEmpty() ? dirtblocks.get(this.horse.m_217043_().m_188503_(dirtblocks.size())) : (!peePos.isEmpty() ? peePos.get(this.horse.m_217043_().m_188503_(peePos.size())) : null))));
    }

}
