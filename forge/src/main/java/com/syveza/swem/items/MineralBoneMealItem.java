/*
 * Adds a gray translated tooltip line and, on use against a block, advances amethyst growth. A
 * BuddingAmethystBlock has its m_213898_ step run 15 times in a row. Each of three
 * AmethystClusterBlock stages is replaced by the next, and the last stage becomes
 * BlockSetup.SHINING_AMETHYST_CLUSTER or Blocks.f_152492_ by a configured percentage. Block
 * changes and effects happen only when m_5776_ is false, while the stack change and the result run
 * on both sides. Other blocks fall through to the superclass.
 */
package com.syveza.swem.items;

import com.syveza.swem.config.CommonConfig;
import com.syveza.swem.forge.registry.BlockSetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BuddingAmethystBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.Nullable;

public class MineralBoneMealItem extends Item {

    public MineralBoneMealItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(
                Component.m_237115_("item.swem.mineral_bone_meal.description").m_130940_(ChatFormatting.GRAY)
        );
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        BlockPos pos = ctx.m_8083_();
        BlockState state = ctx.m_43725_().m_8055_(pos);
        ItemStack heldItem = ctx.m_43722_();
        // True when there is no player, or when the player's m_150110_().f_35937_ flag is false;
        // only then is one item taken from the stack below.
        boolean infiniteResources = ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_;

        if(state.m_60734_() instanceof BuddingAmethystBlock) {
            if(!ctx.m_43725_().m_5776_()) {
                final RandomSource random = ctx.m_43725_().m_213780_();

                // Runs the block's own m_213898_ 15 times with the level's random source, reusing
                // the same state and position each time, so one use applies 15 of those steps.
                for(int i = 0; i < 15; i++) {
                    ((BuddingAmethystBlock)state.m_60734_()).m_213898_(state, (ServerLevel) ctx.m_43725_(), pos, random);
                }

                spawnEffects(ctx.m_43725_(), pos);
            }

            if(infiniteResources)
                heldItem.m_41774_(1);
            // The m_5776_ flag picks the result, so both sides return from here after the stack
            // change.
            return InteractionResult.m_19078_(ctx.m_43725_().m_5776_());
        } else if (state.m_60734_() instanceof AmethystClusterBlock) {
            Block nextBlock = null;
            if(state.m_60713_(Blocks.f_152495_)) {
                nextBlock = Blocks.f_152494_;
            } else if(state.m_60713_(Blocks.f_152494_)) {
                nextBlock = Blocks.f_152493_;
            } else if(state.m_60713_(Blocks.f_152493_)) {
                // AMETHYST_SPAWN_CHANCE is read as a percentage. With a value of 25 the threshold
                // is 0.25, and a value from m_188501_ below it yields the shining cluster;
                // otherwise the result is f_152492_.
                nextBlock = ctx.m_43725_().m_213780_().m_188501_() < CommonConfig.AMETHYST_SPAWN_CHANCE.get() / 100.0F
                        ? BlockSetup.SHINING_AMETHYST_CLUSTER.get()
                        : Blocks.f_152492_;
            }

            // A cluster block that matches none of the three stages is left alone, and PASS is
            // returned without using the item.
            if(nextBlock == null)
                return InteractionResult.PASS;

            // The new state copies f_152006_ from the old state and sets f_152005_ from whether
            // the fluid at the position is f_76193_, so the replacement keeps those two
            // properties.
            BlockState nextState = nextBlock.m_49966_()
                    .m_61124_(AmethystClusterBlock.f_152006_, state.m_61143_(AmethystClusterBlock.f_152006_))
                    .m_61124_(AmethystClusterBlock.f_152005_, state.m_60819_().m_76152_() == Fluids.f_76193_);

            if(!ctx.m_43725_().m_5776_()) {
                ctx.m_43725_().m_46597_(pos, nextState);
                spawnEffects(ctx.m_43725_(), pos);
            }

            if(infiniteResources)
                heldItem.m_41774_(1);
            return InteractionResult.m_19078_(ctx.m_43725_().m_5776_());
        }

        return super.m_6225_(ctx);
    }

    /**
     * Plays a sound and sends eight particles centered on the block, offset by 0.5 on each axis;
     * on a level that is not a ServerLevel it does nothing.
     */
    private static void spawnEffects(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1f, 1f);
            serverLevel.m_8767_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 8, 0.5D, 0.5D, 0.5D, 0.0D);
        }
    }
}
