/*
 * Tracks when a horse last urinated and applies the result to the world. needsToPee checks the
 * horse's state and a configured interval, and pee swaps the target block for a soiled or yellow
 * variant or places a puddle block. pee stamps lastPeeTime with the current game time, so
 * needsToPee stays false until the interval passes again. save and load carry that timestamp
 * through NBT.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.Shavings;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;
import com.syveza.swem.setup.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class PeeBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("pee");

    private long lastPeeTime;

    public PeeBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
    }

    /**
     * True only for a tamed horse that is not a god, is not in exsiccosis, and has passed the
     * configured interval since its last pee. The interval is in seconds and multiplied by 20
     * ticks, so 60 seconds means more than 1200 ticks.
     */
    public boolean needsToPee() {
        return !this.horse.getBehavior(GodBehavior.class).isGod() && this.horse.isTamed()
                && !this.horse.getNeeds().getThirst().isInExsiccosis()
                && this.horse.level().getGameTime() > this.lastPeeTime + (ServerConfig.PEE_INTERVAL_IN_SECONDS.get() * 20);
    }

    public void pee(BlockPos posToPee) {
        BlockState state = this.horse.level().getBlockState(posToPee);
        BlockState stateBelow = this.horse.level().getBlockState(posToPee.below());

        // The cases are checked in order. Shavings keep their layer count, then a snow layer keeps
        // its layers, then a snow block below is replaced, and otherwise a puddle goes at the
        // position. Flag 3 updates neighbours and sends the change to clients.
        if (state.getBlock() instanceof Shavings) {
            int layers = state.getValue(Shavings.LAYERS);
            this.horse.level().setBlock(posToPee, BlockSetup.SOILED_SHAVINGS.get().defaultBlockState().setValue(Shavings.LAYERS, layers), 3);
        } else if (state.is(Blocks.SNOW)) {
            int layers = state.getValue(SnowLayerBlock.LAYERS);
            this.horse.level().setBlock(posToPee, BlockSetup.YELLOW_SNOW.get().defaultBlockState().setValue(SnowLayerBlock.LAYERS, layers), 3);
        } else if (stateBelow.is(Blocks.SNOW_BLOCK)) {
            this.horse.level().setBlock(posToPee.below(), BlockSetup.YELLOW_SNOW_BLOCK.get().defaultBlockState(), 3);
        } else {
            this.horse.level().setBlock(posToPee, BlockSetup.HORSE_PEE.get().defaultBlockState(), 3);

            // Only the puddle branch reaches this check, and it turns a dirt path under the puddle
            // back into dirt.
            if (this.horse.level().getBlockState(posToPee.below()).is(Blocks.DIRT_PATH)) {
                this.horse.level().setBlock(posToPee.below(), Blocks.DIRT.defaultBlockState(), 3);
            }
        }

        this.lastPeeTime = this.horse.level().getGameTime();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLong("LastPeeTime", this.lastPeeTime);
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // A missing key reads as 0, so the interval counts from game time zero.
        this.lastPeeTime = tag.getLong("LastPeeTime");
    }
}
