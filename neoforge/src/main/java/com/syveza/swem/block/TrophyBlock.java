/*
 * Award block that faces horizontally. Placement turns it to face the placer, FACING is its only
 * registered property, and one fixed box serves as its outline whatever the facing.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * The codec type shows that AwardBlock is a HorizontalDirectionalBlock, which supplies FACING.
 */
public class TrophyBlock extends AwardBlock {

    /**
     * In sixteenths of a block: 6 wide, 5 deep and 16.5 high. The same for every FACING.
     */
    private static final VoxelShape SHAPE = Shapes.box(5.0D / 16D, 0.0D, 5.5D / 16D, 11.0D / 16D, 16.5D / 16D, 10.5D / 16D);

    public TrophyBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // simpleCodec rebuilds the trophy from its properties alone, through the one-argument
        // constructor.
        return simpleCodec(TrophyBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Super is not called, so FACING is the only property registered.
        pBuilder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        // The trophy faces back toward the placer.
        return this.defaultBlockState().setValue(FACING, pContext.getHorizontalDirection().getOpposite());
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The box reaches 16.5 sixteenths, just over the top of the block. getShape ignores the
        // state, so the box is the same for every facing.
        return SHAPE;
    }
}
