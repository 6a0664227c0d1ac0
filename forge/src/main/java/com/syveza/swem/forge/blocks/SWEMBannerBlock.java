/*
 * Defines a standing banner block whose only state value is a 16-step ROTATION. That value is set
 * from the placer's rotation, and rotate and mirror transform it using a step count of 16. The
 * block keeps one fixed outline box and replaces itself once the block below no longer meets the
 * support check.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SWEMBannerBlock extends AbstractSWEMBannerBlock {

    public static final IntegerProperty ROTATION = BlockStateProperties.f_61390_;
    /**
     * One box serves every ROTATION value, so turning the banner never changes its outline.
     */
    private static final VoxelShape SHAPE = m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    public SWEMBannerBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Support depends only on the state at pPos.m_7495_() passing m_280296_; the banner's own
        // state is ignored.
        return pLevel.m_8055_(pPos.m_7495_()).m_280296_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Maps the placer's rotation onto 16 steps: it adds 180 to turn the value half a circle,
        // adds 0.5 before the Mth call, and masks with 15 to keep the result in 0..15. For a
        // rotation of 0, the expression is 8.5 before the call.
        return this.m_49966_().m_61124_(ROTATION, Mth.m_14107_((double)((180.0F + pContext.m_7074_()) * 16.0F / 360.0F) + 0.5D) & 15);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Only a change reported from DOWN triggers the support recheck. A failed check returns
        // the default state of Blocks.f_50016_ in place of the banner.
        return pFacing == Direction.DOWN && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Both transforms pass 16, so the Rotation and Mirror helpers work on the same step count
        // that ROTATION uses.
        return pState.m_61124_(ROTATION, pRotation.m_55949_(pState.m_61143_(ROTATION), 16));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_61124_(ROTATION, pMirror.m_54843_(pState.m_61143_(ROTATION), 16));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(ROTATION);
    }
}
