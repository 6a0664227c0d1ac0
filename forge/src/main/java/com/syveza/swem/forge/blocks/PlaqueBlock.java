/*
 * Defines a thin plaque attached to the face of another block, with FACING as its only state.
 * Placement takes FACING from the clicked face and refuses faces whose axis fails m_122479_. The
 * plaque survives only while the block opposite FACING passes m_60783_, and m_7417_ replaces it
 * with Blocks.f_50016_'s default state once that check fails. The outline comes from SHAPES, one
 * box per facing.
 */
package com.syveza.swem.forge.blocks;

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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class PlaqueBlock extends HorizontalDirectionalBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // Indexed by the 2D data value of the facing direction
    public static final VoxelShape[] SHAPES = {
            Shapes.m_83048_(0.1875, 0.0625, 0.0, 0.8125, 0.875, 0.0625),
            Shapes.m_83048_(0.9375, 0.0625, 0.1875, 1.0, 0.875, 0.8125),
            Shapes.m_83048_(0.1875, 0.0625, 0.9375, 0.8125, 0.875, 1.0),
            Shapes.m_83048_(0.0, 0.0625, 0.1875, 0.0625, 0.875, 0.8125)};



    public PlaqueBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Registers the facing property inherited from HorizontalDirectionalBlock, the only state
        // property.
        pBuilder.m_61104_(HorizontalDirectionalBlock.f_54117_);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Otherwise null is returned and placement is refused.
        if (ctx.m_43719_().m_122434_().m_122479_()) {
            return this.m_49966_().m_61124_(FACING, ctx.m_43719_());
        }
        return null;
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Looks at the neighbour opposite FACING, the block the plaque is attached to, and asks
        // whether its FACING side gives support.
        Direction direction = pState.m_61143_(FACING);
        BlockPos blockpos = pPos.m_121945_(direction.m_122424_());
        BlockState blockstate = pLevel.m_8055_(blockpos);
        return direction.m_122434_().m_122479_() && blockstate.m_60783_(pLevel, blockpos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only an update coming from the supporting side re-checks m_60710_. If support is gone
        // the plaque becomes Blocks.f_50016_'s default state; otherwise the superclass decides.
        return pDirection.m_122424_() == pState.m_61143_(FACING) && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Each SHAPES box is 0.0625 thick against one edge, spans y 0.0625 to 0.875 and runs
        // 0.1875 to 0.8125 across. Index 0 touches z 0, 1 touches x 1, 2 touches z 1 and 3 touches
        // x 0, so m_122416_ must give 0 to 3.
        return SHAPES[pState.m_61143_(FACING).m_122416_()];
    }
}
