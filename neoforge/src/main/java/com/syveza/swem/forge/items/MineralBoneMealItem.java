/*
 * Speeds up amethyst growth when used on blocks. On a BuddingAmethystBlock it runs fifteen growth
 * ticks at once. On an amethyst cluster it advances one stage, and the last stage has a
 * config-driven chance of a shining cluster. World changes and effects happen only where m_5776_
 * is false, while the stack shrink and result run on both sides.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.config.CommonConfig;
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
    public MineralBoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // Every tooltip gets the translated description in gray, whatever the flag.
        tooltipComponents.add(Component.m_237115_("item.swem.mineral_bone_meal.description").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        BlockPos pos = ctx.m_8083_();
        BlockState state = ctx.m_43725_().m_8055_(pos);
        // True when there is no player or the player's f_35937_ ability flag is false; in those
        // cases one item is consumed.
        boolean infiniteResources = ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_;
        ItemStack heldItem = ctx.m_43722_();
        if (state.m_60734_() instanceof BuddingAmethystBlock) {
            if (!ctx.m_43725_().m_5776_()) {
                // Run several growth ticks at once.
                RandomSource random = ctx.m_43725_().m_213780_();
                // The state is read once before the loop, so all 15 calls of m_213898_ get that
                // same state and shared random source.
                for (int i = 0; i < 15; i++) {
                    ((BuddingAmethystBlock)state.m_60734_()).m_213898_(state, (ServerLevel)ctx.m_43725_(), pos, random);
                }
                spawnEffects(ctx.m_43725_(), pos);
            }

            if (infiniteResources) {
                heldItem.m_41774_(1);
            }

            return InteractionResult.m_19078_(ctx.m_43725_().m_5776_());
        } else if (state.m_60734_() instanceof AmethystClusterBlock) {
            Block nextBlock = null;

            // Each cluster block maps to the next one in the chain: f_152495_ to f_152494_,
            // f_152494_ to f_152493_, f_152493_ to a final block.
            if (state.m_60713_(Blocks.f_152495_)) {
                // Is small grow into Medium.
                nextBlock = Blocks.f_152494_;
            } else if (state.m_60713_(Blocks.f_152494_)){
                // Then grow into large
                nextBlock = Blocks.f_152493_;
            } else if (state.m_60713_(Blocks.f_152493_)) {
                // The config is a percentage: with 25, a random float below 0.25 yields the
                // shining cluster, otherwise Blocks.f_152492_.
                nextBlock = ctx.m_43725_().m_213780_().m_188501_() < CommonConfig.AMETHYST_SPAWN_CHANCE.get() / 100f ? BlockSetup.SHINING_AMETHYST_CLUSTER.get() : Blocks.f_152492_;
            }

            // A cluster block outside the three handled ones passes without consuming the item.
            if (nextBlock == null) {
                return InteractionResult.PASS;
            }

            // The new block keeps the old f_152006_ value, and f_152005_ is set from whether the
            // current fluid is Fluids.f_76193_.
            BlockState nextState = nextBlock.m_49966_()
                    .m_61124_(AmethystClusterBlock.f_152006_, state.m_61143_(AmethystClusterBlock.f_152006_))
                    .m_61124_(AmethystClusterBlock.f_152005_, state.m_60819_().m_76152_() == Fluids.f_76193_);

            if (!ctx.m_43725_().m_5776_()) {
                ctx.m_43725_().m_46597_(pos, nextState);
                spawnEffects(ctx.m_43725_(), pos);
            }

            if (infiniteResources) {
                heldItem.m_41774_(1);
            }

            return InteractionResult.m_19078_(ctx.m_43725_().m_5776_());
        }
        // Any other block falls back to the base item behaviour.
        return super.m_6225_(ctx);
    }

    /**
     * Does nothing unless the level is a ServerLevel. It plays one sound with no excluded player,
     * then spreads eight particles around the block centre by 0.5 per axis, at speed 0.
     */
    private static void spawnEffects(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1, 1);
            serverLevel.m_8767_(ParticleTypes.f_123748_, (double)pos.m_123341_() + 0.5, (double)pos.m_123342_() + 0.5, (double)pos.m_123343_() + 0.5, 8, 0.5, 0.5, 0.5, 0);
        }
    }
}
