/*
 * Defines a wall plate that can only be placed by clicking the side of a block, stores that
 * clicked face in FACING, and turns to air once the block behind it no longer offers a sturdy
 * face. Placement, the survival check, neighbour updates and the outline all read FACING.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A wall plate award. FACING is the clicked face, and the plate rests on the block one step
 * against FACING.
 */
public class PlaqueBlock extends AwardBlock {

    // Indexed by get2DDataValue of the facing.
    public static final VoxelShape[] SHAPES = {
            Shapes.box(0.1875, 0.0625, 0.0, 0.8125, 0.875, 0.0625),
            Shapes.box(0.9375, 0.0625, 0.1875, 1.0, 0.875, 0.8125),
            Shapes.box(0.1875, 0.0625, 0.9375, 0.8125, 0.875, 1.0),
            Shapes.box(0.0, 0.0625, 0.1875, 0.0625, 0.875, 0.8125)};

    public PlaqueBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // The codec rebuilds the block from its properties alone, since the block has no other
        // fields.
        return simpleCodec(PlaqueBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Only wall faces are accepted; null cancels placement.
        if (ctx.getClickedFace().getAxis().isHorizontal()) {
            return this.defaultBlockState().setValue(FACING, ctx.getClickedFace());
        }
        return null;
    }

    @Override
    public boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        Direction direction = pState.getValue(FACING);
        BlockPos blockpos = pPos.relative(direction.getOpposite());
        // The support is one step against FACING and must be sturdy on the face pointing back at
        // the plate. For example, FACING NORTH checks the block to the south on its north face.
        return direction.getAxis().isHorizontal() && pLevel.getBlockState(blockpos).isFaceSturdy(pLevel, blockpos, direction);
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only an update coming from the support side re-runs canSurvive. If that check fails the
        // plate becomes air, and every other update goes to the parent unchanged.
        return pDirection.getOpposite() == pState.getValue(FACING) && !pState.canSurvive(pLevel, pCurrentPos)
                ? Blocks.AIR.defaultBlockState() : super.updateShape(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // get2DDataValue maps SOUTH 0, WEST 1, NORTH 2 and EAST 3. So NORTH picks the box at z
        // 0.9375–1, flat against its southern support.
        return SHAPES[pState.getValue(FACING).get2DDataValue()];
    }
}
