/*
 * Wall-mounted award ribbon that carries a dye colour and a tail style and sits against the side
 * of a block. Placement uses the clicked side as FACING and refuses clicks on a top or bottom
 * face. canSurvive and updateShape keep the ribbon only while the block behind it has a sturdy
 * face, and getShape picks one of four thin boxes by facing.
 */
package com.syveza.swem.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class RibbonBlock extends AwardBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Indexed by Direction.get2DDataValue(), which orders SOUTH 0, WEST 1, NORTH 2, EAST 3; each
     * box sits on the side of the block opposite the facing, e.g. SOUTH uses z 0–0.125, against
     * the supporting block to the north.
     */
    public static final VoxelShape[] SHAPES = {
            Shapes.box(0.25, 0.4, 0.0, 0.75, 0.9, 0.125),
            Shapes.box(0.875, 0.4, 0.25, 1.0, 0.9, 0.75),
            Shapes.box(0.25, 0.4, 0.875, 0.75, 0.9, 1.0),
            Shapes.box(0.0, 0.4, 0.25, 0.125, 0.9, 0.75)
    };

    /**
     * Colour and style are stored for other code to read; neither affects shape or placement here.
     */
    public final DyeColor color;
    public final Type type;

    public RibbonBlock(BlockBehaviour.Properties properties, Type type, DyeColor color) {
        super(properties);
        this.color = color;
        this.type = type;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(FACING);
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        if (ctx.getClickedFace().getAxis().isVertical()) {
            // Returning null cancels placement, so ribbons cannot go on floors or ceilings.
            return null;
        }

        return this.defaultBlockState().setValue(FACING, ctx.getClickedFace());
    }

    @Override
    public boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        Direction direction = pState.getValue(FACING);
        // The supporting block is one step opposite the facing, and its face pointing toward the
        // ribbon (the facing direction) must be sturdy.
        BlockPos blockpos = pPos.relative(direction.getOpposite());
        BlockState blockstate = pLevel.getBlockState(blockpos);
        return direction.getAxis().isHorizontal() && blockstate.isFaceSturdy(pLevel, blockpos, direction);
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only an update from the supporting side is checked; if that block no longer holds the
        // ribbon it turns to air, and any other neighbour change goes to the default handling.
        return pDirection.getOpposite() == pState.getValue(FACING) && !pState.canSurvive(pLevel, pCurrentPos)
                ? Blocks.AIR.defaultBlockState() : super.updateShape(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPES[pState.getValue(RibbonBlock.FACING).get2DDataValue()];
    }

    public enum Type {
        TWO_TAILED,
        THREE_TAILED,
        ROSETTE
    }
}
