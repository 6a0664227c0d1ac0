/*
 * Dyed hay feeder whose SlowFeederBE block entity holds a single slot. Placement sets four side
 * flags from the neighbouring blocks. Using an item on the feeder offers one of that item to slot
 * 0 through the entity's handler, and breaking the feeder adds the stored stack to its drops. The
 * outline stays just inside a full block, while the collision box reaches 1.5 blocks high.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.SlowFeederBE;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Hay feeder with one slot in its block entity. The side flags are set from the four horizontal
 * neighbours at placement, and LEVEL (0 to 2) mirrors the slabs held.
 */
public class SlowFeederBlock extends Block implements EntityBlock {

    public static final BooleanProperty NORTH = PipeBlock.NORTH;
    public static final BooleanProperty EAST = PipeBlock.EAST;
    public static final BooleanProperty SOUTH = PipeBlock.SOUTH;
    public static final BooleanProperty WEST = PipeBlock.WEST;
    /**
     * LEVEL is registered with a default of 0, and no code in this class changes it afterwards.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 2);
    /**
     * Fixed at construction and read through getColour. It is not part of the block state.
     */
    private final DyeColor colour;

    public SlowFeederBlock(Properties properties, DyeColor colour) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false).setValue(LEVEL, 0));
        this.colour = colour;
    }

    public DyeColor getColour() {
        return colour;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockGetter level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // Each flag is true when isBlock counts that neighbour as present. This class does not
        // recompute the flags when neighbours change later.
        return this.defaultBlockState()
                .setValue(NORTH, this.isBlock(level.getBlockState(pos.north())))
                .setValue(EAST, this.isBlock(level.getBlockState(pos.east())))
                .setValue(SOUTH, this.isBlock(level.getBlockState(pos.south())))
                .setValue(WEST, this.isBlock(level.getBlockState(pos.west())));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // An empty hand, or a missing or different block entity, falls through to the default
        // interaction.
        if (stack.isEmpty() || !(level.getBlockEntity(pos) instanceof SlowFeederBE feeder)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // One item is offered; creative players keep their stack, others get back what the
        // feeder refused.
        ItemStack copy = stack.copyWithCount(1);
        // The held stack loses its item before the insert, so the remainder below is the only way
        // the item can come back.
        if (!player.isCreative()) {
            stack.shrink(1);
        }
        // Passing false makes the insert real rather than simulated. Whatever the slot does not
        // accept is returned; for example, when nothing fits, the single copied item comes back.
        ItemStack returned = feeder.getHandler().insertItem(0, copy, false);
        if (!player.isCreative()) {
            // In creative the remainder is dropped, because the held stack was never reduced.
            player.addItem(returned);
        }
        // CONSUME is returned even when the feeder accepted nothing.
        return ItemInteractionResult.CONSUME;
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The stored hay leaves with the block.
        List<ItemStack> drops = super.getDrops(state, builder);
        // The block entity is optional in the loot parameters, so it may be absent and only the
        // loot-table drops are returned.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof SlowFeederBE feeder) {
            // The contents of slot 0 are appended after the loot-table drops.
            drops.add(feeder.peekStack(0));
        }
        return drops;
    }

    /**
     * Only air and the default states of the two grass kinds count as absent.
     */
    private boolean isBlock(BlockState state) {
        // The comparison is with the exact default state, so any other state of those grass blocks
        // counts as present.
        return !(state.isAir() || state.equals(Blocks.TALL_GRASS.defaultBlockState()) || state.equals(Blocks.SHORT_GRASS.defaultBlockState()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, WEST, SOUTH, LEVEL);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Block.box works in sixteenths, so 15.99 keeps the outline just under one full block.
        return Block.box(0d, 0d, 0d, 15.99d, 15.99d, 15.99d);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Shapes.box works in block units. The top at 1.5 sits half a block above the outline, the
        // height vanilla fences use to block jumping over them.
        return Shapes.box(0.01d, 0.01d, 0.01d, 0.99d, 1.5d, 0.99d);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed feeder gets its own SlowFeederBE, which holds the slot used by useItemOn and
        // getDrops.
        return new SlowFeederBE(pos, state);
    }
}
