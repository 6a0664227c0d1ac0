/*
 * Lets players pour water into a trough with a bucket and scoop it back out, keeping the amount in
 * a LEVEL block-state property. useItemOn reads LEVEL and the parent's PART value to choose the
 * cap, and only on the server does it swap the held item, write the new LEVEL and play the sound.
 * Both sides report success. createBlockStateDefinition adds LEVEL to the parent's properties, and
 * the constructor starts it at 0.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A trough that joins into a row like the other non-parallel blocks. A bucket adds or takes 4 of
 * LEVEL; a single trough holds up to 12, a joined one up to 16.
 */
public class WaterTroughBlock extends NonParallelBlock {

    /**
     * Spans 0 to 16 so the joined cap fits; the lower cap of a single trough is applied only in
     * useItemOn.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 16);
    private static final MapCodec<WaterTroughBlock> CODEC = baseCodec(WaterTroughBlock::new);

    public WaterTroughBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties, color);
        this.registerDefaultState(this.defaultBlockState().setValue(LEVEL, 0));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int water = state.getValue(LEVEL);
        // Any PART other than SINGLE counts as joined and gets the larger cap.
        int max = state.getValue(PART) == SwemBlockStateProperties.TwoWay.SINGLE ? 12 : 16;
        if (stack.is(Items.WATER_BUCKET) && water < max) {
            if (!level.isClientSide) {
                player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.BUCKET)));
                // Clamped to the cap: a single trough at 10 goes to min(12, 14) = 12, and the
                // bucket is still swapped for an empty one.
                level.setBlock(pos, state.setValue(LEVEL, Math.min(max, water + 4)), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            // Success is returned on both sides so the client plays the hand swing, while only the
            // server changes the block.
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        } else if (stack.is(Items.BUCKET) && water >= 4) {
            if (!level.isClientSide) {
                player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.WATER_BUCKET)));
                level.setBlock(pos, state.setValue(LEVEL, water - 4), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // Other items, a water bucket on a trough at its cap, or an empty bucket on a trough under
        // 4 go to the default interaction.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The parent adds its own properties first, which include the PART value that useItemOn
        // reads.
        builder.add(LEVEL);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }
}
