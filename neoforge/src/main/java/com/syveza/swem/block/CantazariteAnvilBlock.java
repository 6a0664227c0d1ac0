/*
 * Anvil-based block that also owns a CantazariteAnvilBE and opens that block entity's menu on an
 * empty-handed use, in place of the parent's behaviour. Its outline is a half-height box chosen by
 * the axis of its facing, and placement faces the player's horizontal look direction.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.CantazariteAnvilBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CantazariteAnvilBlock extends AnvilBlock implements EntityBlock {

    public CantazariteAnvilBlock(Properties properties) {
        super(properties);

        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * Both shapes have the same 0.75 by 0.375 footprint and are 0.5 tall; the Z-axis box is long
     * along x, and the X-axis box is the same box turned a quarter.
     */
    private static final VoxelShape SHAPE_AXIS_Z = Shapes.box(0.125, 0, 0.3125, 0.875, 0.5, 0.6875);
    private static final VoxelShape SHAPE_AXIS_X = Shapes.box(0.3125, 0, 0.125, 0.6875, 0.5, 0.875);

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The menu opens only on the server, with the position written into its opening data. Both
        // sides return SUCCESS, even when no anvil block entity is found.
        if (!level.isClientSide) {
            BlockEntity tile = level.getBlockEntity(pos);
            if (tile instanceof CantazariteAnvilBE anvil) {
                player.openMenu(anvil, pos);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // NORTH or SOUTH have axis Z and pick SHAPE_AXIS_Z; EAST or WEST pick SHAPE_AXIS_X.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? SHAPE_AXIS_Z : SHAPE_AXIS_X;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A player looking north places it facing NORTH, which gives the Z-axis shape.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING is added, the property inherited from the anvil parent.
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CantazariteAnvilBE(pos, state);
    }

}
