/*
 * A magma-like block whose AGE counter rises on ticks until the block is replaced by
 * Blocks.f_49991_. Both tick methods run m_213897_. A block melts one step when a 1-in-3 roll or
 * having fewer than 4 like neighbours comes together with m_46803_ above a threshold that AGE and
 * m_60739_ lower. When it turns into f_49991_, each neighbour of the same block is aged too.
 * m_6861_ converts it at once when a neighbour update from the same block leaves it with fewer
 * than 2 like neighbours, and m_6240_ replaces it with f_49991_ when the tool lacks f_44985_ and
 * the block below meets its check.
 */
package com.syveza.swem.forge.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TearingMagma extends Block {
  public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

  public TearingMagma(Properties properties) {
    super(properties);
    this.m_49959_( this.f_49792_.m_61090_().m_61124_(AGE, 0));
  }

  @Override
  public void m_6240_(Level worldIn, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity te, ItemStack stack) {
    super.m_6240_(worldIn, player, pos, state, te, stack);
    if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack) == 0) {
      BlockState below = worldIn.m_8055_(pos.m_7495_());
      // Replacement happens when below.m_280555_() holds or below.m_60819_().m_76178_() is false.
      if (below.m_280555_() || !below.m_60819_().m_76178_()) {
        worldIn.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
      }
    }
  }

  @Override
  public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
    this.m_213897_(pState, pLevel, pPos, pRandom);
  }

  public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
    // Example: AGE 2 and m_60739_ 1 give a threshold of 11 - 2 - 1 = 8, so m_46803_ must be at
    // least 9. slightlyMelt runs only after both earlier tests pass and ages the block as a side
    // effect; if it only aged the block, the condition fails and the else branch schedules the
    // next tick.
    if ((pRandom.m_188503_(3) == 0 || this.shouldMelt(pLevel, pPos, 4)) && pLevel.m_46803_(pPos) > 11 - pState.m_61143_(AGE) - pState.m_60739_(pLevel, pPos) && this.slightlyMelt(pState, pLevel, pPos)) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      for (Direction direction : Direction.values()) {
        mutablePos.m_122159_(pPos, direction);
        BlockState neighborState = pLevel.m_8055_(mutablePos);
        // Each neighbour of the same block is aged, and those that did not become f_49991_ get a
        // tick scheduled 20–40 ticks later.
        if (neighborState.m_60713_(this) && !this.slightlyMelt(neighborState, pLevel, mutablePos)) {
          pLevel.m_186460_(mutablePos, this, Mth.m_216271_(pRandom, 20, 40));
        }
      }
    } else {
      pLevel.m_186460_(pPos, this, Mth.m_216271_(pRandom, 20, 40));
    }
  }

  private boolean slightlyMelt(BlockState state, Level worldIn, BlockPos pos) {
    int i = state.m_61143_(AGE);
    // AGE goes up one step per call from 0 to 3, and a call at AGE 3 converts the block instead,
    // so four calls melt a fresh block.
    if (i < 3) {
      worldIn.m_7731_(pos, state.m_61124_(AGE, i + 1), 3);
      return false;
    } else {
      this.turnIntoLava(state, worldIn, pos);
      return true;
    }
  }

  @Override
  public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
    // Only updates sent by this same block type count here, and they melt it regardless of AGE.
    if (blockIn == this && this.shouldMelt(worldIn, pos, 2)) {
      this.turnIntoLava(state, worldIn, pos);
    }
    super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
  }

  // True when fewer than neighborsRequired adjacent blocks are this block.
  private boolean shouldMelt(BlockGetter worldIn, BlockPos pos, int neighborsRequired) {
    int i = 0;
    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
    for (Direction direction : Direction.values()) {
      mutablePos.m_122159_(pos, direction);
      // ++i runs only for matching neighbours, and the loop returns as soon as the count reaches
      // neighborsRequired. Example: with neighborsRequired 2 and one matching neighbour of six,
      // the result is true.
      if (worldIn.m_8055_(mutablePos).m_60713_(this)
        && ++i >= neighborsRequired) {
        return false;
      }
    }
    return true;
  }

  protected void turnIntoLava(BlockState state, Level world, BlockPos pos) {
    world.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
    world.m_46586_(pos, Blocks.f_49991_, pos);
  }

  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(AGE);
  }

  public ItemStack getItem(BlockGetter worldIn, BlockPos pos, BlockState state) {
    return ItemStack.f_41583_;
  }
}
