/*
 * A standing banner that stores one of 16 rotation steps in ROTATION. It sets the step from the
 * placer's angle and turns or mirrors it by those steps. It survives only above a block satisfying
 * m_280296_. An update from below that fails m_60710_ replaces it with the default state of
 * Blocks.f_50016_.
 */
package com.syveza.swem.blocks;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SWEMBannerBlock extends AbstractSWEMBannerBlock {

    public static final IntegerProperty ROTATION = BlockStateProperties.f_61390_;
    /**
     * The shape is the same for every rotation: a centred column from 4 to 12 on x and z, over the
     * full 0 to 16 height.
     */
    private static final VoxelShape SHAPE = m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    public SWEMBannerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Only the block directly beneath is checked; the side neighbours play no part in
        // survival.
        return pLevel.m_8055_(pPos.m_7495_()).m_280296_();
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        // (180 + angle) * 16 / 360 spreads a full turn over 16 steps of 22.5 degrees. The & 15
        // mask then keeps the result in 0 to 15. For example, an angle of 180 gives 16, plus the
        // 0.5 offset, and any 16 masks to 0.
        return this.m_49966_().m_61124_(ROTATION, Integer.valueOf(Mth.m_14107_((double) ((180.0F + pContext.m_7074_()) * 16.0F / 360.0F) + 0.5D) & 15));
    }

    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only an update from DOWN triggers the survival test. Updates from every other direction
        // go straight to the parent.
        return pDirection == Direction.DOWN && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        // The current step and the step count of 16 are handed to the Rotation helper. Mirroring
        // below works the same way through the Mirror helper.
        return pState.m_61124_(ROTATION, Integer.valueOf(pRot.m_55949_(pState.m_61143_(ROTATION), 16)));
    }

    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_61124_(ROTATION, Integer.valueOf(pMirror.m_54843_(pState.m_61143_(ROTATION), 16)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // ROTATION is the only property added here, matching the only value the methods above read
        // or write.
        pBuilder.m_61104_(ROTATION);
    }
}
