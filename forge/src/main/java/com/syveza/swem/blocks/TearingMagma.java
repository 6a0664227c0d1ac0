/*
 * A block with an AGE property that moves step by step toward becoming f_49991_. Random ticks and
 * scheduled ticks share one handler: it either reschedules itself 20 to 40 ticks later, or it
 * advances its own age and the age of same-type neighbours. At AGE 3, slightlyMelt replaces the
 * block and notifies its neighbours. That notification can make nearby blocks of this type with
 * fewer than two such neighbours melt at once. When the block is broken with a stack that has no
 * f_44985_ enchantment, it becomes f_49991_ if the block below passes m_280555_ or holds a
 * non-empty fluid.
 */
package com.syveza.swem.blocks;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TearingMagma extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

    public TearingMagma(BlockBehaviour.Properties properties) {
        super(properties);
        // New blocks start at AGE 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    public void m_6240_(Level worldIn, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity te, ItemStack stack) {
        super.m_6240_(worldIn, player, pos, state, te, stack);

        if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack) == 0) {
            BlockState below = worldIn.m_8055_(pos.m_7495_());
            if (below.m_280555_() || !below.m_60819_().m_76178_()) {
                worldIn.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
            }
        }

    }

    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Random ticks go through the same logic as scheduled ticks.
        this.m_213897_(pState, pLevel, pPos, pRandom);
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // && binds before ||, so this reschedules when any of three holds: m_188503_(3) is nonzero
        // and at least four same-type neighbours exist; m_46803_ is at most 11 minus AGE minus
        // m_60739_ (for example, 10 at AGE 1 when m_60739_ is 0); or slightlyMelt advanced the age
        // without replacing the block. slightlyMelt changes the world and runs only when the first
        // two tests are false.
        if (pRandom.m_188503_(3) != 0 && !shouldMelt(pLevel, pPos, 4) || pLevel.m_46803_(pPos) <= 11 - pState.m_61143_(AGE) - pState.m_60739_(pLevel, pPos) || !this.slightlyMelt(pState, pLevel, pPos)) {
            pLevel.m_186460_(pPos, this, Mth.m_216271_(pRandom, 20, 40));
        } else {
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

            // This is reached only after this block itself was replaced. Each of the six same-type
            // neighbours is aged too, and any that did not turn is rescheduled.
            for(Direction direction : Direction.values()) {
                mutablePos.m_122159_(pPos, direction);
                BlockState blockstate = pLevel.m_8055_(mutablePos);
                if (blockstate.m_60713_(this) && !this.slightlyMelt(blockstate, pLevel, mutablePos)) {
                    pLevel.m_186460_(mutablePos, this, Mth.m_216271_(pRandom, 20, 40));
                }
            }
        }

    }

    private boolean slightlyMelt(BlockState state, Level worldIn, BlockPos pos) {
        // For example, AGE 2 becomes 3 and returns false, and the next call at AGE 3 replaces the
        // block and returns true.
        int i = state.m_61143_(AGE);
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
        // Only neighbour updates caused by this block type count. Two is the threshold here, so a
        // block with at most one same-type neighbour melts at once.
        if (blockIn == this && this.shouldMelt(worldIn, pos, 2)) {
            this.turnIntoLava(state, worldIn, pos);
        }
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
    }

    private boolean shouldMelt(BlockGetter worldIn, BlockPos pos, int neighborsRequired) {
        // Counts same-type blocks on all six sides and returns false as soon as the count reaches
        // neighborsRequired. With 4, for example, it returns true for zero to three such
        // neighbours.
        int i = 0;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for(Direction direction : Direction.values()) {
            mutablePos.m_122159_(pos, direction);
            if (worldIn.m_8055_(mutablePos).m_60713_(this)) {
                ++i;
                if (i >= neighborsRequired) {
                    return false;
                }
            }
        }

        return true;
    }

    protected void turnIntoLava(BlockState state, Level world, BlockPos pos) {
        world.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
        // After the state is set, neighbours get a change notice naming f_49991_.
        world.m_46586_(pos, Blocks.f_49991_, pos);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }
    public ItemStack getItem(BlockGetter worldIn, BlockPos pos, BlockState state) {
        // Returns the f_41583_ constant for every state.
        return ItemStack.f_41583_;
    }
}
