/*
 * Wall-mounted banner block that stores a horizontal FACING, set at placement to face the placer.
 * It stays only while the block behind it, opposite FACING, is solid. updateShape checks this
 * again whenever the block on that side changes, and turns the banner into air when its support is
 * gone. rotate and mirror both work on FACING, so structure rotation and mirroring keep the banner
 * against its wall.
 */
package com.syveza.swem.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * The banner hung on a wall: it faces away from the wall, towards the player who placed it.
 */
public class SWEMWallBannerBlock extends AbstractSWEMBannerBlock {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public SWEMWallBannerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The banner hangs only while the block behind it is solid.
        return level.getBlockState(pos.relative(state.getValue(FACING).getOpposite())).isSolid();
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only an update from the wall side triggers a survival check. For example, with FACING
        // SOUTH, a change to the north neighbour that leaves it non-solid returns air and removes
        // the banner. Updates from any other side go to the superclass.
        return direction == state.getValue(FACING).getOpposite() && !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The look direction is reversed, so a player looking north places a banner facing south,
        // toward them.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is turned into a rotation worked out from the current facing. state.rotate
        // then applies that rotation through the rotate override above.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Super is not called here, so FACING is the only property this class registers.
        builder.add(FACING);
    }
}
