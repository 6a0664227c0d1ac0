/*
 * Keeps the water level only in the LEVEL state property, with no block entity. useItemOn trades a
 * water bucket for an empty one and raises the level, or does the reverse. Both bucket paths go
 * through setWaterLevel, which clamps the value and tells nearby comparators. Rain bypasses
 * setWaterLevel and steps the level directly. The outline is three quarters of a block tall, but
 * the collision box is taller.
 */
package com.syveza.swem.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Barrel with a water level from 0 to 3, filled and emptied with buckets and by rain.
 */
public class HalfBarrelBlock extends Block {

    public static final IntegerProperty LEVEL = SwemBlockStateProperties.LEVEL_0_3;

    public HalfBarrelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed barrel starts empty at level 0.
        this.registerDefaultState(this.stateDefinition.any().setValue(LEVEL, 0));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.box(0.01, 0.01, 0.01, 0.99, 0.75, 0.99);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision reaches 1.5 blocks, twice the 0.75 outline and as tall as a fence's collision,
        // so entities cannot simply step up onto the barrel.
        return Shapes.box(0.01, 0.01, 0.01, 0.99, 1.5, 0.99);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int i = state.getValue(LEVEL);
        if (stack.is(Items.WATER_BUCKET)) {
            // The level never goes above 3; the result depends only on the side.
            if (i < 3 && !level.isClientSide) {
                // createFilledResult gives the player the new bucket in place of the held one, and
                // it also handles stacked and creative cases.
                player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.BUCKET)));
                player.awardStat(Stats.FILL_CAULDRON);
                // The guard above keeps this within range: level 2 becomes 3, and at level 3 this
                // line is never reached.
                this.setWaterLevel(level, pos, state, i + 1);
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            // A full barrel still reports success, so the water bucket is not emptied into the
            // world as well.
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        } else if (stack.is(Items.BUCKET)) {
            // Taking water needs at least level 1.
            if (i >= 1 && !level.isClientSide) {
                player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.WATER_BUCKET)));
                player.awardStat(Stats.USE_CAULDRON);
                // Level 1 becomes 0; an empty barrel skips this branch, and the empty bucket still
                // takes the success result below.
                this.setWaterLevel(level, pos, state, i - 1);
                level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // Any other item gets the block's normal interaction.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        // Rain steps the level up, on about 1 in 20 calls, until it is full.
        if (state.getValue(LEVEL) != 3 && precipitation == Biome.Precipitation.RAIN && level.getRandom().nextFloat() < 0.05F) {
            // cycle wraps the last value back to the first, so 3 would become 0; the != 3 check
            // above is what stops the level at full.
            level.setBlockAndUpdate(pos, state.cycle(LEVEL));
        }
    }

    public void setWaterLevel(Level level, BlockPos pos, BlockState state, int waterLevel) {
        // The value is clamped, so 5 becomes 3 and -1 becomes 0. Flag 2 sends the change to
        // clients without neighbour block updates.
        level.setBlock(pos, state.setValue(LEVEL, Mth.clamp(waterLevel, 0, 3)), 2);
        // Nearby comparators are updated separately because flag 2 does not notify neighbours.
        level.updateNeighbourForOutputSignal(pos, this);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }
}
