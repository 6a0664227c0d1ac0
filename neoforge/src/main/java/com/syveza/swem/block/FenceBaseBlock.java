/*
 * Defines a fence block whose four side flags are worked out from its neighbours when it is
 * placed, and again whenever one horizontal neighbour changes. Both paths use the same canConnect
 * rule. A side connects to another FenceBaseBlock, to a fence gate that connects in that
 * direction, or to a sturdy face on a block that is not an exception. The block also keeps a
 * waterlogged state, carries the HALF_FENCE flag, and ties leashed mobs to itself when used.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A fence that joins other fence bases, gates and solid faces. HALF_FENCE is switched by the
 * fence tool.
 */
public class FenceBaseBlock extends CrossCollisionBlock {

    public static final BooleanProperty HALF_FENCE = SwemBlockStateProperties.HALF_FENCE;

    public FenceBaseBlock(BlockBehaviour.Properties properties) {
        // The five sizes are node width, extension width, node height, extension height and
        // collision height, in sixteenths of a block. The collision height of 24 makes the block
        // collide as 1.5 blocks tall.
        super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, properties);
        // Every side starts unconnected, the block starts dry, and HALF_FENCE starts off.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false)
                .setValue(WATERLOGGED, false).setValue(HALF_FENCE, false));
    }

    @Override
    protected MapCodec<? extends CrossCollisionBlock> codec() {
        // The codec rebuilds the block from its properties alone.
        return simpleCodec(FenceBaseBlock::new);
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Returning false for every computation type makes mob pathfinding treat the block as
        // impassable.
        return false;
    }

    /**
     * && binds tighter than ||, so the exception check guards only the solid-face case. Another
     * FenceBaseBlock, or a gate that connects in that direction, joins even if it is an exception
     * block or its face is not sturdy. direction is the neighbour's side that faces this fence.
     */
    public boolean canConnect(BlockState state, boolean isSideSolid, Direction direction) {
        Block block = state.getBlock();
        boolean gate = block instanceof FenceGateBlock && FenceGateBlock.connectsToDirection(state, direction);
        return !isExceptionForConnection(state) && isSideSolid || block instanceof FenceBaseBlock || gate;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockGetter level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockPos north = pos.north(), east = pos.east(), south = pos.south(), west = pos.west();
        // Each neighbour is tested on its face toward this block. For example, the block to the
        // north is tested on its south face and with direction SOUTH.
        BlockState n = level.getBlockState(north), e = level.getBlockState(east), s = level.getBlockState(south), w = level.getBlockState(west);
        // Only the still water fluid counts for WATERLOGGED. Flowing water has another fluid type,
        // so it leaves the block dry.
        return this.defaultBlockState()
                .setValue(NORTH, this.canConnect(n, n.isFaceSturdy(level, north, Direction.SOUTH), Direction.SOUTH))
                .setValue(EAST, this.canConnect(e, e.isFaceSturdy(level, east, Direction.WEST), Direction.WEST))
                .setValue(SOUTH, this.canConnect(s, s.isFaceSturdy(level, south, Direction.NORTH), Direction.NORTH))
                .setValue(WEST, this.canConnect(w, w.isFaceSturdy(level, west, Direction.EAST), Direction.EAST))
                .setValue(WATERLOGGED, context.getLevel().getFluidState(pos).getType() == Fluids.WATER);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Leashed mobs are tied to the fence on the server.
        return level.isClientSide ? InteractionResult.SUCCESS : LeadItem.bindPlayerMobs(player, level, pos);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos pos, BlockPos facingPos) {
        // A waterlogged fence schedules a water tick on every neighbour change so that the water
        // it holds keeps flowing.
        if (state.getValue(WATERLOGGED)) {
            level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        // A horizontal change recomputes only that side's connection.
        return facing.getAxis().isHorizontal()
                ? state.setValue(PROPERTY_BY_DIRECTION.get(facing), this.canConnect(facingState, facingState.isFaceSturdy(level, facingPos, facing.getOpposite()), facing.getOpposite()))
                : super.updateShape(state, facing, facingState, level, pos, facingPos);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // HALF_FENCE has to be added here along with the inherited side and water properties.
        // Otherwise the setValue call for it in the constructor would throw.
        builder.add(NORTH, EAST, WEST, SOUTH, WATERLOGGED, HALF_FENCE);
    }
}
