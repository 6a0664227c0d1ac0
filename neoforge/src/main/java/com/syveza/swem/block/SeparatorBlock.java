/*
 * Coloured separator whose collision shape reaches half a block higher than the shape its parent
 * NonParallelBlock gives, with its codec built once by baseCodec.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SeparatorBlock extends NonParallelBlock {

    private static final MapCodec<SeparatorBlock> CODEC = baseCodec(SeparatorBlock::new);

    public SeparatorBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties, colour);
    }


    @Override
    public VoxelShape getCollisionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        VoxelShape shape = super.getCollisionShape(pState, pLevel, pPos, pContext);
        // Joins the parent shape with a copy raised by 0.5, so a parent shape from y 0 to 1
        // collides from 0 to 1.5; the outline from getShape is not changed here.
        return Shapes.or(shape, shape.move(0, 0.5, 0));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }
}
