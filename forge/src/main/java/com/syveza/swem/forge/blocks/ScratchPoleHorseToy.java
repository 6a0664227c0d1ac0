/*
 * A horse toy block whose outline is a thin post centered in its block space, the same for every
 * state.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The scratchy pole: a toy post a full block high.
 */
public class ScratchPoleHorseToy extends HorseToyBlock {

    /**
     * The post is 4 pixels square, from 6 to 10 on x and z (0.375 to 0.625 of a block), and spans
     * the full height of 0 to 16.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D);

    public ScratchPoleHorseToy(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
