/*
 * An item that speeds up amethyst growth when used on blocks. On budding amethyst it runs fifteen
 * random ticks on the server. On a small, medium or large bud it swaps the block for the next
 * growth stage and keeps its facing and water state; the last step rolls a config percentage for
 * the shining cluster. Both paths play a chime and particles through spawnEffects and consume one
 * item, and other blocks get the base Item behaviour.
 */
package com.syveza.swem.item;

import com.syveza.swem.config.CommonConfig;
import com.syveza.swem.setup.BlockSetup;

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

public class MineralBoneMealItem extends Item {

  public MineralBoneMealItem(Properties pProperties) {
    super(pProperties);
  }

  @Override
  public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    tooltipComponents.add(Component.translatable("item.swem.mineral_bone_meal.description").withStyle(ChatFormatting.GRAY));
  }

  @Override
  public InteractionResult useOn(UseOnContext ctx) {
    BlockPos pos = ctx.getClickedPos();
    BlockState state = ctx.getLevel().getBlockState(pos);
    ItemStack heldItem = ctx.getItemInHand();
    // Calling randomTick directly gives the budding block fifteen growth attempts at once; the
    // ServerLevel cast holds because it runs only when the level is not client side.
    if ((Object) state.getBlock() instanceof BuddingAmethystBlock) {
      if (!ctx.getLevel().isClientSide()) {
        RandomSource random = ctx.getLevel().getRandom();
        for (int i = 0; i < 15; i++) {
          state.randomTick(((ServerLevel) ctx.getLevel()), pos, random);
        }

        spawnEffects(ctx.getLevel(), pos);
      }

      // Runs on both sides, outside the server-only block.
      heldItem.consume(1, ctx.getPlayer());

      return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide());
    } else if (state.getBlock() instanceof AmethystClusterBlock) {
      // Stays null for any cluster block that is not one of the three buds, such as a full
      // amethyst cluster, so the method passes without consuming the item.
      Block nextBlock = null;
      if (state.is(Blocks.SMALL_AMETHYST_BUD)) {
        nextBlock = Blocks.MEDIUM_AMETHYST_BUD;
      } else if (state.is(Blocks.MEDIUM_AMETHYST_BUD)) {
        nextBlock = Blocks.LARGE_AMETHYST_BUD;
      } else if (state.is(Blocks.LARGE_AMETHYST_BUD)) {
        // AMETHYST_SPAWN_CHANCE is read as a percentage: with 25, a nextFloat() below 0.25 picks
        // the shining cluster, so about one use in four.
        nextBlock = ctx.getLevel().getRandom().nextFloat() < CommonConfig.AMETHYST_SPAWN_CHANCE.get() / 100.0f ? BlockSetup.SHINING_AMETHYST_CLUSTER.get() : Blocks.AMETHYST_CLUSTER;
      }

      if (nextBlock == null) return InteractionResult.PASS;

      // Copies the old facing so the new stage faces the same way, and sets waterlogged only when
      // the current block holds water.
      BlockState nextState = nextBlock.defaultBlockState().setValue(AmethystClusterBlock.FACING, state.getValue(AmethystClusterBlock.FACING)).setValue(AmethystClusterBlock.WATERLOGGED, state.getFluidState().getType() == Fluids.WATER);

      if (!ctx.getLevel().isClientSide()) {
        ctx.getLevel().setBlockAndUpdate(pos, nextState);
        spawnEffects(ctx.getLevel(), pos);
      }


      heldItem.consume(1, ctx.getPlayer());
      return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide());
    }
    return super.useOn(ctx);
  }


  /**
   * Acts only on a ServerLevel: plays the chime for nearby players (the null player excludes no
   * one) and sends 8 happy-villager particles centred on the block with a 0.5 spread on each axis.
   */
  private static void spawnEffects(Level level, BlockPos pos) {
    if (level instanceof ServerLevel serverLevel) {
      serverLevel.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0f, 1.0f);
      serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 8, 0.5, 0.5, 0.5, 0);
    }

  }
}
