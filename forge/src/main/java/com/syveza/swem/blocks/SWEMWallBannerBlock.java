/*
 * Defines a banner block hung on a wall, whose FACING property drives its behaviour: placement
 * sets it, rotation and mirroring remap it, and m_7898_ and m_7417_ use its m_122424_ direction to
 * find the supporting block.
 */
package com.syveza.swem.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * The banner hung on a wall: it faces away from the wall, towards the player who placed it.
 */
public class SWEMWallBannerBlock extends AbstractSWEMBannerBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public SWEMWallBannerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The supporting block is the one a step from pPos in FACING.m_122424_(), so it follows the
     * state's FACING.
     */
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // The banner hangs only while the block behind it passes m_280296_.
        return pLevel.m_8055_(pPos.m_121945_(pState.m_61143_(FACING).m_122424_())).m_280296_();
    }

    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only an update from the supporting side can remove the banner, turning it into
        // Blocks.f_50016_'s default state when m_60710_ fails; other updates go to super.
        return pDirection == pState.m_61143_(FACING).m_122424_() && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        // FACING stores m_122424_ of the context's m_8125_ direction, not that direction itself.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        // Rotation changes only FACING and keeps other state values.
        return pState.m_61124_(FACING, pRot.m_55954_(pState.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Registering FACING here lets m_61124_ and m_61143_ read and write it on this block's
        // states.
        pBuilder.m_61104_(FACING);
    }
}
