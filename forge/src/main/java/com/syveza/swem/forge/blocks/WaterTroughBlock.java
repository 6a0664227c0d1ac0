/*
 * Stores a trough's water amount in the LEVEL block-state property and changes it when a player
 * uses one of two specific items on the trough. The trough's PART decides its capacity, and every
 * change goes through setWaterLevel, which clamps the result.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A trough that joins into a row like the other non-parallel blocks. Each fill adds 4 of LEVEL
 * and each drain takes 4; a single trough holds up to 12, a joined one up to 16.
 */
public class WaterTroughBlock extends NonParallelBlock {

    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 16);

    public WaterTroughBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties, colour);
        this.m_49959_(this.m_49966_().m_61124_(LEVEL, 0));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        boolean drain = stack.m_150930_(Items.f_42446_);
        // Use is passed on unless draining with at least 4 stored, or filling while below
        // capacity. For example, a single trough at 10 may still be filled, and the clamp then
        // stops it at 12.
        if (!(drain ? state.m_61143_(LEVEL) >= 4 : stack.m_150930_(Items.f_42447_) && state.m_61143_(LEVEL) < maxLevel(state))) {
            return InteractionResult.PASS;
        }
        // Only the server swaps the held item, writes the level and plays the sound. The client
        // simply reports success.
        if (!level.m_5776_()) {
            // The held stack is exchanged for one of the opposite item, so draining hands back the
            // filling item and filling hands back the draining item.
            player.m_21008_(hand, ItemUtils.m_41813_(stack, player, new ItemStack(drain ? Items.f_42447_ : Items.f_42446_)));
            this.setWaterLevel(level, pos, state, drain);
            level.m_5594_(null, pos, drain ? SoundEvents.f_11781_ : SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /**
     * Adds 4 to LEVEL, or takes 4 when drain is true, kept within 0 and the trough's maximum.
     */
    public void setWaterLevel(Level level, BlockPos pos, BlockState state, boolean drain) {
        int water = state.m_61143_(LEVEL) + (drain ? -4 : 4);
        // The clamp keeps LEVEL inside the range the property allows. Flag 3 notifies neighbours
        // and sends the new state to clients.
        level.m_7731_(pos, state.m_61124_(LEVEL, Math.max(0, Math.min(maxLevel(state), water))), 3);
    }

    private static int maxLevel(BlockState state) {
        // Any PART other than SINGLE, meaning a joined trough, gets the full 16.
        return state.m_61143_(PART) == SWEMBlockStateProperties.TwoWay.SINGLE ? 12 : 16;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties, PART included, must be added as well, or maxLevel could not
        // read PART.
        super.m_7926_(builder);
        builder.m_61104_(LEVEL);
    }
}
