/*
 * A directional feeder block with a GrainFeederBE that holds feed in handler slot 0. On placement,
 * the feeder looks for solid side neighbours and stores LEFT or RIGHT, and those flags together
 * with FACING choose its outline. It only survives with an occluding block in front of it.
 * Right-clicking with GrainFeedItem or ScoopFeedItem inserts into slot 0 unless OCCUPIED is set.
 * isFeedable reads OCCUPIED, occupyBlock sets it and eat clears it. Breaking the feeder adds slot
 * 0's stack to the drops.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.GrainFeederBE;
import com.syveza.swem.item.GrainFeedItem;
import com.syveza.swem.item.ScoopFeedItem;
import com.syveza.swem.setup.BlockEntitySetup;
import com.mojang.serialization.MapCodec;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrainFeederBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final BooleanProperty LEFT = SwemBlockStateProperties.CONNECTED_LEFT;
    public static final BooleanProperty RIGHT = SwemBlockStateProperties.CONNECTED_RIGHT;
    public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;

    /**
     * The colour is fixed per block instance. The codec rebuilds instances with WHITE regardless
     * of this value.
     */
    private final DyeColor colour;

    public GrainFeederBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties);
        this.registerDefaultState(this.getStateDefinition().any().setValue(LEFT, false).setValue(RIGHT, false).setValue(OCCUPIED, false).setValue(FACING, Direction.NORTH));
        this.colour = colour;
    }

    public DyeColor getColour() {
        return colour;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockGetter level = context.getLevel();
        BlockPos clickedPos = context.getClickedPos();
        // The sides are taken relative to the player's look direction. For example, when looking
        // north, clockwise is east (RIGHT) and counter-clockwise is west (LEFT).
        BlockPos clockwisePos = clickedPos.relative(context.getHorizontalDirection().getClockWise());
        BlockPos counterClockwisePos = clickedPos.relative(context.getHorizontalDirection().getCounterClockWise());
        BlockState clockwiseState = level.getBlockState(clockwisePos);
        BlockState counterClockwiseState = level.getBlockState(counterClockwisePos);
        BlockState modified = this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());

        // The clockwise side is checked first, so if both neighbours occlude, only RIGHT is set.
        // LEFT and RIGHT are never both true from placement.
        if (clockwiseState.canOcclude()) {
            return modified.setValue(RIGHT, true);
        } else if (counterClockwiseState.canOcclude()) {
            return modified.setValue(LEFT, true);
        } else {
            return modified;
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        ItemStack held = player.getItemInHand(hand);
        boolean isOccupied = state.getValue(OCCUPIED);

        // An empty hand or an occupied feeder passes to the default block interaction, so no feed
        // is inserted.
        if (held.isEmpty() || isOccupied) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        Item item = held.getItem();
        // orElseThrow throws if no feeder block entity of this type is at the position.
        GrainFeederBE feeder = level.getBlockEntity(pos, BlockEntitySetup.GRAIN_FEEDER_BLOCK_ENTITY.get()).orElseThrow();
        if (item instanceof GrainFeedItem) {
            // The held stack goes into slot 0 without simulation, and the remainder that
            // insertItem returns is not used. A non-creative player's grain feed item then loses
            // one point of durability.
            feeder.getHandler().insertItem(0, held, false);
            if (!player.isCreative()) {
                held.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            }
            return ItemInteractionResult.CONSUME;
        } else if (item instanceof ScoopFeedItem) {
            feeder.getHandler().insertItem(0, held, false);
            // A scoop is inserted the same way, but one item is used up from the held stack
            // instead of losing durability.
            held.consume(1, player);
            return ItemInteractionResult.CONSUME;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        var drops =  super.getDrops(state, builder);
        // The loot parameters may carry no block entity, in which case only the base drops are
        // returned.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);

        if (be instanceof GrainFeederBE feeder) {
            ItemStack stack = feeder.peekStack(0);
            // The drop gets damage one below its maximum. For example, max 10 gives damage 9, so a
            // single point of wear is left. Only damageable feed is worn.
            if (stack.isDamageableItem()) {
                stack.setDamageValue(stack.getMaxDamage() - 1);
            }
            drops.add(stack);
        }

        return drops;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEFT, RIGHT, OCCUPIED, FACING);
    }

    /**
     * Block.box takes pixel units from 0 to 16, so every directional outline is 9 pixels tall
     * (18*0.5) and about 12 to 14 pixels wide. For example, SHAPE_EAST_LEFT spans x 2 to 16 and z
     * 0 to 14.
     */
    private static final VoxelShape SHAPE_EAST_LEFT = Block.box(2, 0.0, 0.0, 16, 18*0.5, 7.0*2);
    private static final VoxelShape SHAPE_EAST_RIGHT = Block.box(2, 0.0, 2, 16, 18*0.5, 8.0*2);
    private static final VoxelShape SHAPE_EAST_NONE = Block.box(2, 0.0, 1.5, 16, 18*0.5, 7.25*2);

    private static final VoxelShape SHAPE_SOUTH_LEFT = Block.box(2, 0.0, 2.0, 16, 18*0.5, 8.0*2);
    private static final VoxelShape SHAPE_SOUTH_RIGHT = Block.box(0.0, 0.0, 2.0, 7.0*2, 18*0.5, 8*2);
    private static final VoxelShape SHAPE_SOUTH_NONE = Block.box(1.5, 0.0, 2.0, 7.25*2, 18*0.5, 8*2);

    private static final VoxelShape SHAPE_WEST_LEFT = Block.box(0.0, 0.0, 2.0, 7.0*2, 18*0.5, 8.0*2);
    private static final VoxelShape SHAPE_WEST_RIGHT = Block.box(0.0, 0.0, 0, 7.0*2, 18*0.5, 7*2);
    private static final VoxelShape SHAPE_WEST_NONE = Block.box(0.0, 0.0, 1.5, 7.0*2, 18*0.5, 7.25*2);

    private static final VoxelShape SHAPE_NORTH_LEFT = Block.box(0, 0.0, 0.0, 7.0*2, 18*0.5, 7.0*2);
    private static final VoxelShape SHAPE_NORTH_RIGHT = Block.box(2, 0.0, 0.0, 16, 18*0.5, 7.0*2);
    private static final VoxelShape SHAPE_NORTH_NONE = Block.box(1.5, 0.0, 0.0, 7.25*2, 18*0.5, 7.0*2);

    /**
     * At 10 pixels, this fallback box is slightly taller than the directional ones.
     */
    private static final VoxelShape SHAPE_DEFAULT = Block.box(0, 0, 0, 15.99, 20*0.5, 15.99);
    /**
     * Collision does not depend on facing or connection flags and is 1.5 blocks high, much taller
     * than the 9-pixel outline.
     */
    private static final VoxelShape COLLISION_SHAPE = Shapes.box(0.01, 0.01, 0.01, 0.99, 1.5, 0.99);
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // LEFT is tested before RIGHT, which matches placement never setting both.
        switch (state.getValue(FACING)) {
            case EAST -> {
                if (state.getValue(LEFT)) return SHAPE_EAST_LEFT;
                else if (state.getValue(RIGHT)) return SHAPE_EAST_RIGHT;
                else return SHAPE_EAST_NONE;
            }
            case SOUTH -> {
                if (state.getValue(LEFT)) return SHAPE_SOUTH_LEFT;
                else if (state.getValue(RIGHT)) return SHAPE_SOUTH_RIGHT;
                else return SHAPE_SOUTH_NONE;
            }
            case WEST -> {
                if (state.getValue(LEFT)) return SHAPE_WEST_LEFT;
                else if (state.getValue(RIGHT)) return SHAPE_WEST_RIGHT;
                else return SHAPE_WEST_NONE;
            }
            case NORTH -> {
                if (state.getValue(LEFT)) return SHAPE_NORTH_LEFT;
                else if (state.getValue(RIGHT)) return SHAPE_NORTH_RIGHT;
                else return SHAPE_NORTH_NONE;
            }
        }
        return SHAPE_DEFAULT;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader worldIn, BlockPos pos) {
        // The required support is the block one step in the FACING direction. For example, a
        // feeder facing north needs an occluding block at pos.north().
        BlockPos opposite = pos.relative(state.getValue(FACING));
        BlockState oppositeState = worldIn.getBlockState(opposite);
        return oppositeState.canOcclude();
    }

    public boolean isFeedable(Level worldIn, BlockState state) {
        return state.getValue(OCCUPIED);
    }

    public void occupyBlock(Level worldIn, BlockPos pos, BlockState state) {
        // Flag 3 notifies neighbours and sends the updated state to clients. eat below uses the
        // same flag to clear OCCUPIED.
        worldIn.setBlock(pos, state.setValue(OCCUPIED, true), 3);
    }

    public void eat(Level worldIn, BlockPos pos, BlockState state) {
        worldIn.setBlock(pos, state.setValue(OCCUPIED, false), 3);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GrainFeederBE(pos, state);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(p -> new GrainFeederBlock(p, DyeColor.WHITE));
    }
}
