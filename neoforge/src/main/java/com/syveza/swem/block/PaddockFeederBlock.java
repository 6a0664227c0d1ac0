/*
 * Defines a feeder that fills four cells, two wide and two tall, and keeps its contents in one
 * block entity at the lower left cell, the main cell. Placement checks all four cells through
 * canPlace. setPlacedBy then fills the other three with states that differ only in HALF and SIDE.
 * getMainPos and getAllParts rebuild the whole group from any one cell by reversing that same
 * offset. Item use, drops and eating all go through the main cell or the four-cell list, so those
 * helpers and setPlacedBy must agree on which side the right half goes.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.PaddockFeederBE;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.items.IItemHandler;

public class PaddockFeederBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final IntegerProperty LEVEL = SwemBlockStateProperties.LEVEL_0_3;
    public static final EnumProperty<SwemBlockStateProperties.DoubleBlockSide> SIDE = SwemBlockStateProperties.D_SIDE;

    public PaddockFeederBlock(BlockBehaviour.Properties builder) {
        super(builder);

        // Default state is the main cell facing north. getStateForPlacement replaces FACING, and
        // setPlacedBy derives the other three cells from the placed state.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SIDE, SwemBlockStateProperties.DoubleBlockSide.LEFT)
                .setValue(HALF, DoubleBlockHalf.LOWER));
    }


    /**
     * Boxes are in sixteenths of a block, and each cell is inset two pixels on its outer side
     * only, so the halves meet flush. Facing NORTH, the right half sits west of the main cell, so
     * the left cell spans x 0 to 14 and the right cell x 2 to 16, leaving the gaps at the feeder's
     * east and west ends. All are one pixel in from front and back.
     */
    private static final VoxelShape SHAPE_NORTH_LEFT = Block.box(0, 0, 1, 14, 16, 15);
    private static final VoxelShape SHAPE_NORTH_RIGHT = Block.box(2, 0, 1, 16, 16, 15);
    private static final VoxelShape SHAPE_EAST_LEFT = Block.box(1, 0, 0, 15, 16, 14);
    private static final VoxelShape SHAPE_EAST_RIGHT = Block.box(1, 0, 2, 15, 16, 16);
    private static final VoxelShape SHAPE_SOUTH_LEFT = Block.box(2, 0, 1, 16, 16, 15);
    private static final VoxelShape SHAPE_SOUTH_RIGHT = Block.box(0, 0, 1, 14, 16, 15);
    private static final VoxelShape SHAPE_WEST_LEFT = Block.box(1, 0, 2, 15, 16, 16);
    private static final VoxelShape SHAPE_WEST_RIGHT = Block.box(1, 0, 0, 15, 16, 14);

    private static final VoxelShape SHAPE_DEFAULT = Shapes.block();


    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.getValue(FACING);
        SwemBlockStateProperties.DoubleBlockSide side = state.getValue(SIDE);

        switch (direction) {
            case NORTH -> {
                if (side == SwemBlockStateProperties.DoubleBlockSide.LEFT) {
                    return SHAPE_NORTH_LEFT;
                } else {
                    return SHAPE_NORTH_RIGHT;
                }
            }
            case EAST -> {
                if (side == SwemBlockStateProperties.DoubleBlockSide.LEFT) {
                    return SHAPE_EAST_LEFT;
                } else {
                    return SHAPE_EAST_RIGHT;
                }
            }
            case SOUTH -> {
                if (side == SwemBlockStateProperties.DoubleBlockSide.LEFT) {
                    return SHAPE_SOUTH_LEFT;
                } else {
                    return SHAPE_SOUTH_RIGHT;
                }
            }
            case WEST -> {
                if (side == SwemBlockStateProperties.DoubleBlockSide.LEFT) {
                    return SHAPE_WEST_LEFT;
                } else {
                    return SHAPE_WEST_RIGHT;
                }
            }
        }

        // Reached only for UP or DOWN, which FACING allows but placement never sets.
        return SHAPE_DEFAULT;

    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // This is the opposite of the player's horizontal look, so the feeder's front faces the
        // player; looking north gives FACING SOUTH.
        Direction blockFacing = context.getHorizontalDirection().getOpposite();
        // A null state makes the game cancel the placement, so nothing is placed when any of the
        // four cells is occupied.
        if (!canPlace(context.getLevel(), context.getClickedPos(), blockFacing, context))
            return null;
        return this.defaultBlockState()
                .setValue(FACING, blockFacing)
                .setValue(SIDE, SwemBlockStateProperties.DoubleBlockSide.LEFT);
    }

    /**
     * True only for the lower left cell, the one that owns the block entity.
     */
    public static boolean isMain(BlockState state) {
        return state.getValue(HALF) == DoubleBlockHalf.LOWER && state.getValue(SIDE) == SwemBlockStateProperties.DoubleBlockSide.LEFT;
    }

    /**
     * Get the main part position, to get the central block of a feeder regardless of where you interact.
     * @param state The block state making the call.
     * @param pos The block position making the call.
     */
    public static BlockPos getMainPos(BlockState state, BlockPos pos) {
        DoubleBlockHalf half = state.getValue(HALF);
        SwemBlockStateProperties.DoubleBlockSide side = state.getValue(SIDE);

        if (half == DoubleBlockHalf.LOWER && side == SwemBlockStateProperties.DoubleBlockSide.LEFT)
            return pos;
        if (half == DoubleBlockHalf.UPPER)
            pos = pos.below();

        if (side == SwemBlockStateProperties.DoubleBlockSide.LEFT)
            return pos;

        // A right cell sits counter-clockwise of main in setPlacedBy, so stepping clockwise undoes
        // that offset. Example: facing NORTH with main at (10, 64, 10), the upper right cell (9,
        // 65, 10) goes down to (9, 64, 10) and then east to (10, 64, 10).
        Direction facing = state.getValue(FACING);
        return pos.relative(facing.getClockWise());
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.getDrops(state, builder);
        // Only the main cell has a block entity, so only its break adds the stack in slot 0; the
        // other three cells drop just their loot table results.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);

        if (be instanceof PaddockFeederBE feeder) {
            drops.add(feeder.peekStack(0));
        }

        return drops;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // On the server, breaking any cell breaks all four, and each drops its own loot unless the
        // player is in creative. The clicked cell is left to the normal break path. The client
        // skips this step.
        if (!level.isClientSide()) {
            getAllParts(state, pos).forEach(blockPos -> {
                if (!blockPos.equals(pos))
                    level.destroyBlock(blockPos, !player.isCreative(), player);
            });
        }
        return super.playerWillDestroy(level, pos, state, player);
    }



    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Runs after the main cell is set. The right half goes counter-clockwise of FACING, the
        // inverse of the clockwise step in getMainPos. Flag 3 updates neighbours and sends the
        // change to clients.
        Direction offsetFacing = state.getValue(FACING).getCounterClockWise();
        worldIn.setBlock(pos.relative(offsetFacing), state.setValue(SIDE, SwemBlockStateProperties.DoubleBlockSide.RIGHT), 3);

        worldIn.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), 3);
        worldIn.setBlock(pos.relative(offsetFacing).above(), state.setValue(HALF, DoubleBlockHalf.UPPER).setValue(SIDE, SwemBlockStateProperties.DoubleBlockSide.RIGHT), 3);
    }


    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // First update the block entity.
        if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        int level1 = state.getValue(LEVEL);

        Item item = stack.getItem();

        // Get the main pos always.
        BlockPos mainPos = getMainPos(state, pos);
        // Items always go into the main cell's entity, whichever of the four cells was clicked.
        PaddockFeederBE te = (PaddockFeederBE) level.getBlockEntity(mainPos);
        if (te == null) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        // Exactly one item moves per use. In survival the held stack loses one, while in creative
        // the stack is kept and a copy is inserted. Example: holding 16 in survival leaves 15 in
        // hand and offers a one-item copy.
        ItemStack copy = stack.copy();
        if (!player.isCreative())
            stack.shrink(1);
        copy.setCount(1);

        AtomicReference<ItemStack> returnedStack = new AtomicReference<>();

        IItemHandler handler = te.getHandler();

        if (handler != null) {
            // With simulate false, insertItem really inserts and returns what did not fit, an
            // empty stack if all of it went in.
            returnedStack.set(handler.insertItem(0, copy, false));
        }

        // A survival player gets any leftover back, so a full feeder costs nothing. In creative
        // the hand was never shrunk, so nothing is handed back.
        if (returnedStack.get() != null) {
            if (!player.isCreative()) {
                player.getInventory().placeItemBackInInventory(returnedStack.get());
            }
        }

        // Returned whether or not the item fit, so once a feeder entity exists the click never
        // falls through to other interactions.
        return ItemInteractionResult.CONSUME;


    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * The list is built from the main cell in the order main, upper left, upper right, lower
     * right, so it is the same whichever cell supplies state and pos.
     */
    public static ArrayList<BlockPos> getAllParts(BlockState state, BlockPos pos) {
        BlockPos mainPos = getMainPos(state, pos);

        Direction offsetFacing = state.getValue(FACING).getCounterClockWise();

        ArrayList<BlockPos> positions = new ArrayList<>();

        positions.add(mainPos);
        positions.add(mainPos.above());
        positions.add(mainPos.above().relative(offsetFacing));
        positions.add(mainPos.relative(offsetFacing));

        return positions;
    }

    @Override
    public void neighborChanged(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {

    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader worldIn, BlockPos pos) {
        // True only when all four positions from getAllParts hold replaceable states.
        return getAllParts(state, pos).stream().allMatch(p -> {
            BlockState state1 = worldIn.getBlockState(p);
            return state1.canBeReplaced();
        });
    }

    /**
     * @return -1 if state is not in list and returns index where it goes
     */
    @SuppressWarnings("unused")
    private int getPosIndexForState(BlockState state) {
        if (!state.is(this)) return -1;
        DoubleBlockHalf half = state.getValue(HALF);
        SwemBlockStateProperties.DoubleBlockSide side = state.getValue(SIDE);

        if (side == SwemBlockStateProperties.DoubleBlockSide.LEFT) {
            if (half == DoubleBlockHalf.LOWER) return 0;
            return 1;
        } else {
            if (half == DoubleBlockHalf.UPPER) return 2;
            return 3;
        }
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons can neither push nor pull any cell, so the layout that getMainPos relies on
        // cannot be pulled apart.
        return PushReaction.BLOCK;
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rot) {
        // Only FACING turns while HALF and SIDE stay, so each cell keeps its role and the offsets
        // in getMainPos follow the new facing.
        return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirrorIn) {
        // A mirror becomes the rotation it implies for the current facing, and Mirror.NONE leaves
        // the state unchanged.
        return mirrorIn == Mirror.NONE ? state : state.rotate(mirrorIn.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered here, or the setValue calls in the constructor
        // would throw.
        builder.add(HALF, FACING, SIDE, LEVEL);
    }

    public void eat(Level level, BlockPos foundFood, BlockState blockState) {
        // Positions come from the given state and foundFood, and each cell is read again, so a
        // cell that is no longer a feeder is skipped. Each feeder cell's LEVEL drops by one on its
        // own and stops at zero: 2 becomes 1, and 0 stays 0.
        this.getAllParts(blockState, foundFood)
                .stream()
                .forEach(pos -> {
                    BlockState feederState = level.getBlockState(pos);
                    if (feederState.getBlock() instanceof PaddockFeederBlock) {
                        int value = feederState.getValue(LEVEL);
                        level.setBlock(pos, feederState.setValue(LEVEL, Math.max(0, --value)), 3);
                    }
                });
    }

    private static boolean canPlace(Level level, BlockPos pos, Direction facing, BlockPlaceContext ctx) {
        // Checks the same four cells that setPlacedBy fills. Each check uses a context that
        // BlockPlaceContext.at moves onto that cell by offsetting the given position in the given
        // direction.
        Direction offsetFacing = facing.getCounterClockWise();
        return level.getBlockState(pos).canBeReplaced(ctx) &&
                level.getBlockState(pos.above()).canBeReplaced(BlockPlaceContext.at(ctx, pos, Direction.UP)) &&
                level.getBlockState(pos.relative(offsetFacing)).canBeReplaced(BlockPlaceContext.at(ctx, pos, offsetFacing)) &&
                level.getBlockState(pos.above().relative(offsetFacing)).canBeReplaced(BlockPlaceContext.at(ctx, pos.above(), offsetFacing));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the main cell gets an entity, and getMainPos sends every other cell's interaction
        // to it.
        if (isMain(state))
            return new PaddockFeederBE(pos, state);
        return null;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // The codec rebuilds the block from its properties alone.
        return simpleCodec(PaddockFeederBlock::new);
    }
}
