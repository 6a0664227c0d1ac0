/*
 * Defines a coloured separator block that reuses NonParallelBlock and overrides only the shape
 * returned by m_5939_.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SeparatorBlock extends NonParallelBlock {

    public SeparatorBlock(Properties properties, DyeColor colour) {
        super(properties, colour);
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The box is inset 0.01 from each side, but its fifth bound is 1.5, half a block past the
        // 0.99 used on the other upper bounds.
        return Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 1.5, 0.99);
    }
}
