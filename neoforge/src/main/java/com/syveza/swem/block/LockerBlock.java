/*
 * Runs a horizontally facing block whose LockerBE block entity records an owner and controls who
 * can open or break it. Placement sets FACING from the placer's horizontal look direction and, if
 * the placer is a player, makes them the owner. An empty-hand use on the server claims an unowned
 * locker, works out which half of the front was clicked and checks canOpen. If allowed, it opens
 * the locker's menu and sends the position and side to the client. When the block is replaced by a
 * different block, its items are dropped.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.LockerBE;
import com.syveza.swem.setup.BlockEntitySetup;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class LockerBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public LockerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // North is only the registered default; getStateForPlacement always overwrites FACING with
        // the placer's direction.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * Each facing shape fills the half of the cell on the side FACING points to, inset 0.01 from
     * the faces; north is negative z, so this covers z 0.01 to 0.50.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.box(
            .01, .01, .01,
            .99, .99, .50);

    private static final VoxelShape SHAPE_EAST = Shapes.box(
            .50, .01, .01,
            .99, .99, .99);

    private static final VoxelShape SHAPE_SOUTH = Shapes.box(
            .01, .01, .50,
            .99, .99, .99);

    private static final VoxelShape SHAPE_WEST = Shapes.box(
            .01, .01, .01,
            .50, .99, .99);

    /**
     * Returned only by the default branch of getShape, for a FACING value outside the four
     * horizontal cases.
     */
    private static final VoxelShape SHAPE_DEFAULT = Shapes.box(
            .01, .01, .01,
            .99, .99, .99);

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // Players may break the locker only if canModifyLock allows it; a missing or mismatched
        // block entity yields false, so the block stays. Non-player entities get the inherited
        // rule.
        if (entity instanceof Player player) {
            return level.getBlockEntity(pos, BlockEntitySetup.LOCKER_BLOCK_ENTITY.get())
                    .map(locker -> locker.canModifyLock(player))
                    .orElse(false);
        }
        return super.canEntityDestroy(state, level, pos, entity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {

        // orElseThrow runs before the client-side check, so a missing locker entity throws
        // NoSuchElementException on both sides.
        LockerBE locker = level.getBlockEntity(pos, BlockEntitySetup.LOCKER_BLOCK_ENTITY.get()).orElseThrow();

        // The client only reports success; ownership, the side choice and the menu are all handled
        // on the server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Covers lockers placed by a non-player, which setPlacedBy leaves without an owner: the
        // first user claims it.
        if (!locker.hasOwner()) {
            locker.initializeWithOwner(player);
        }

        // The side is stored on the locker before the permission check, so it is updated even when
        // opening is then refused.
        boolean leftHit = this.determineHitVec(hit.getLocation(), state, pos);
        locker.setLeftSideOpened(leftHit);
        if (!locker.canOpen(player)) {
            // The true flag shows the red message in the action bar rather than in chat.
            player.displayClientMessage(Component.translatable("locker.cannot_open").withStyle(ChatFormatting.RED), true);
            return InteractionResult.FAIL;
        }

        // The client-side menu must read the position first and then the boolean, in this order.
        // The cast selects the openMenu overload that takes a buffer writer.
        player.openMenu(locker, (Consumer<RegistryFriendlyByteBuf>) buffer -> {
            buffer.writeBlockPos(pos);
            buffer.writeBoolean(leftHit);
        });

        return InteractionResult.CONSUME;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Only players become owners here; other placers leave the locker unowned until its first
        // use.
        if (placer instanceof Player player) {
            level.getBlockEntity(pos, BlockEntitySetup.LOCKER_BLOCK_ENTITY.get()).ifPresent(locker -> locker.initializeWithOwner(player));
        }
    }

    /**
     * Returns true when the hit lies on the left half as seen by someone looking in the FACING
     * direction, compared against the block centre in world coordinates. Example: FACING NORTH at
     * x=10, a hit at x=10.3 gives true and one at x=10.7 gives false. A hit exactly on the centre
     * line counts as left for every facing.
     */
    private boolean determineHitVec(Vec3 vec, BlockState state, BlockPos pos) {
        switch (state.getValue(FACING)) {
            case NORTH:
                return !(vec.x > pos.getX() + 0.5);
            case SOUTH:
                return !(vec.x < pos.getX() + 0.5);
            case EAST:
                return !(vec.z > pos.getZ() + 0.5);
            case WEST:
                return !(vec.z < pos.getZ() + 0.5);
            default:
                return true;
        }
    }

    @Override
    public void onRemove(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Same-block state changes keep the contents; items drop only when the block itself
        // changes. This runs before the super call so the block entity can still be read.
        if (state.getBlock() != newState.getBlock()) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof LockerBE) {
                Containers.dropContents(worldIn, pos, ((LockerBE) te).getItems());
            }
        }
        super.onRemove(state, worldIn, pos, newState, isMoving);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        switch (state.getValue(FACING)) {
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            case NORTH: return SHAPE_NORTH;
            case SOUTH: return SHAPE_SOUTH;
            default: return SHAPE_DEFAULT;
        }
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // FACING equals the placer's look direction, so the occupied half is the side away from
        // the placer.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LockerBE(pos, state);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // The codec rebuilds the block from its properties alone; facing lives in the block state.
        return simpleCodec(LockerBlock::new);
    }
}
