/*
 * Defines a standing sign that keeps all inherited placement, rotation and text behaviour. It
 * differs only in creating an SWEMSignBE block entity instead of the inherited sign entity, for
 * whichever WoodType it is built with.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.SWEMSignBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModdedStandingSignBlock extends StandingSignBlock {

    public ModdedStandingSignBlock(WoodType type, BlockBehaviour.Properties props) {
        super(type, props);
    }

    /**
     * Each placed sign gets the mod's own sign block entity type.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SWEMSignBE(pos, state);
    }
}
