/*
 * Defines a block with a horizontal facing and one fixed box shape. m_7926_ registers f_54117_,
 * m_5573_ sets it at placement, and m_5940_ returns the same SHAPE whatever the state holds.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A decorative horse toy that faces its placer.
 */
public class HorseToyBlock extends HorizontalDirectionalBlock {

    /**
     * Both horizontal ranges run from 3 to 13, so the box looks the same after any quarter turn,
     * and one constant serves all four facings.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 10.0D, 13.0D);

    public HorseToyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the placement context's direction passed through m_122424_, whereas
        // LockerBlock's m_5573_ uses that direction unchanged.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
