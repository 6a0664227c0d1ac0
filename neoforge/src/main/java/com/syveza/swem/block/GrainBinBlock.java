/*
 * A grain bin that stores feed in a GrainBinBE and can be shift-clicked open or shut. A game-event
 * handler flips the OPEN state on a main-hand, sneaking right-click and cancels the event. While
 * the bin is open, a main-hand click with an item offers that item to the bin, and an empty hand
 * takes feed out. Breaking the bin adds the stored feed to its drops, split into full stacks.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.GrainBinBE;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.jetbrains.annotations.Nullable;

public class GrainBinBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public GrainBinBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.getStateDefinition().any().setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The facing is opposite the player's look direction, so the bin's front faces whoever
        // placed it.
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        boolean open = state.getValue(OPEN);

        // While the bin is closed, it defers to the superclass so that normal item use happens.
        if (!open) return super.useItemOn(stack, state, level, pos, player, hand, hitResult);

        // Off-hand clicks are refused outright, so only the main hand can insert or remove feed.
        if (hand == InteractionHand.OFF_HAND) {
            return ItemInteractionResult.FAIL;
        }

        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof GrainBinBE bin) {
            ItemStack held = player.getItemInHand(hand);
            if (!held.isEmpty()) {
                // The same held stack goes to putFeed, and only on the server is it set back into
                // the hand after a successful insert. The client only mirrors the result.
                boolean inserted = bin.putFeed(player, held);
                if (inserted && !level.isClientSide()) {
                    player.setItemInHand(hand, held);
                }
                // sidedSuccess returns SUCCESS on the client and CONSUME on the server. A refused
                // insert returns FAIL and does not fall through to the superclass.
                return inserted ? ItemInteractionResult.sidedSuccess(level.isClientSide()) : ItemInteractionResult.FAIL;
            } else {
                // An empty hand takes feed out. If removeFeed gives an empty stack, control falls
                // through to the superclass call below.
                ItemStack extracted = bin.removeFeed();
                if (!extracted.isEmpty()) {
                    if (!level.isClientSide()) {
                        // Only the server hands the extracted stack to the player's inventory, so
                        // the item is not duplicated on the client.
                        player.getInventory().placeItemBackInInventory(extracted);
                    }
                    return ItemInteractionResult.sidedSuccess(level.isClientSide());
                }
            }
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.getDrops(state, builder);
        // The block entity is optional in loot parameters. Without it, or if it is not a
        // GrainBinBE, only the base drops are returned.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof GrainBinBE bin) {
            int amount = bin.getFeedAmount();
            // The stored amount is split into stacks no larger than the item's max stack size. For
            // example, 150 feed with a max stack of 64 drops stacks of 64, 64 and 22.
            while (amount > 0) {
                // The copy gets its own count, so setCount below does not touch the bin's stored
                // stack.
                ItemStack feedDrop = bin.getFeedInBin().copy();
                int stackAmount = Math.min(amount, feedDrop.getMaxStackSize());

                feedDrop.setCount(stackAmount);
                amount -= stackAmount;
                drops.add(feedDrop);
            }
        }
        return drops;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GrainBinBE(pos, state);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(GrainBinBlock::new);
    }

    /**
     * Registered automatically for the swem mod id, this handler runs for every block right-click,
     * not just on grain bins.
     */
    @EventBusSubscriber(modid = "swem")
    public static class Events {

        @SubscribeEvent
        public static void openOrCloseBin(PlayerInteractEvent.RightClickBlock event) {
            // The toggle needs sneaking and the main hand. Other clicks reach useItemOn instead.
            if (!event.getEntity().isShiftKeyDown()) return;
            if (event.getHand() == InteractionHand.OFF_HAND) return;

            var pos = event.getPos();
            var state = event.getLevel().getBlockState(pos);

            var block = state.getBlock();
            if (block instanceof GrainBinBlock) {
                // Flag 3 notifies neighbours and sends the change to clients. Cancelling the event
                // stops the normal use path from also running on this click.
                event.getLevel().setBlock(pos, state.setValue(OPEN, !state.getValue(OPEN)), 3);
                event.setCanceled(true);
            }
        }
    }
}
