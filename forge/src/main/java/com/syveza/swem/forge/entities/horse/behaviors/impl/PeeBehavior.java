/*
 * Decides when a horse needs to pee and marks the ground where it does. needsToPee compares the
 * world's game time with the last pee time plus a configured interval in seconds. pee picks one
 * block change by what is at and below the target position, then records the time. The last time
 * is saved to and loaded from NBT under "LastPeeTime".
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.blocks.Shavings;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.forge.registry.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class PeeBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("pee");
    private long lastPeeTime;

    public PeeBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    public boolean needsToPee() {
        // The interval is converted to ticks at 20 per second, so a 300-second setting needs 6000
        // ticks. No pee is due while the thirst need is in exsiccosis.
        return !horse.getNeeds().getThirst().isInExsiccosis() && (horse.m_9236_().m_46467_() > lastPeeTime + ServerConfig.PEE_INTERVAL_IN_SECONDS.get() * 20);
    }

    public void pee(BlockPos posToPee) {
        // get state at posToPee
        BlockState state = horse.m_9236_().m_8055_(posToPee);
        if (state.m_60734_() instanceof Shavings) {
            int layers = state.m_61143_(Shavings.LAYERS);
            // Shavings become soiled shavings with the same LAYERS value.
            horse.m_9236_().m_7731_(posToPee, BlockSetup.SOILED_SHAVINGS.get().m_49966_().m_61124_(Shavings.LAYERS, layers), 3);
        } else if (state.m_60713_(Blocks.f_50125_)) {
            // Snow layers keep their count when yellowed.
            horse.m_9236_().m_7731_(posToPee, BlockSetup.YELLOW_SNOW.get().m_49966_().m_61124_(SnowLayerBlock.f_56581_, state.m_61143_(SnowLayerBlock.f_56581_)), 3);
        } else if (horse.m_9236_().m_8055_(posToPee.m_7495_()).m_60713_(Blocks.f_50127_)) {
            // When this branch matches, only the block below changes and nothing is placed at
            // posToPee.
            horse.m_9236_().m_7731_(posToPee.m_7495_(), BlockSetup.YELLOW_SNOW_BLOCK.get().m_49966_(), 3);
        } else {
            // place pee at posToPee and turn a matching block below into dirt.
            horse.m_9236_().m_7731_(posToPee, BlockSetup.HORSE_PEE.get().m_49966_(), 3);

            if (horse.m_9236_().m_8055_(posToPee.m_7495_()).m_60713_(Blocks.f_152481_)) {
                horse.m_9236_().m_7731_(posToPee.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
            }
        }
        // Recorded after every branch, so the interval restarts whichever block was changed.
        this.lastPeeTime = horse.m_9236_().m_46467_();
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128356_("LastPeeTime", this.lastPeeTime);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // A missing key reads as 0, so the interval then counts from game time 0.
        this.lastPeeTime = tag.m_128454_("LastPeeTime");
    }
}
