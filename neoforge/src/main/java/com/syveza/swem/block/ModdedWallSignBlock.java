/*
 * Defines a wall sign that keeps all inherited placement, attachment and text behaviour. It
 * differs only in creating an SWEMSignBE block entity instead of the inherited sign entity, for
 * whichever WoodType it is built with.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.SWEMSignBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModdedWallSignBlock extends WallSignBlock {

    public ModdedWallSignBlock(WoodType type, BlockBehaviour.Properties props) {
        super(type, props);
    }

    /**
     * Each placed wall sign gets the mod's own sign block entity type.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SWEMSignBE(pos, state);
    }
}
