/*
 * A block item that, when used on a block, first tries the bonemeal path on the clicked position,
 * then the underwater growth path on the neighbouring position, and only then falls back to
 * ordinary BlockItem use. applyBonemeal hands each attempt to the Forge bonemeal event before it
 * looks at the block, and growWaterPlant scatters up to 128 random placements around a water
 * position. addGrowthParticles is a standalone helper that sizes its particle cloud by the target
 * block; nothing in this class calls it. Both growth paths change blocks and call m_41774_(1) on
 * the stack only on a ServerLevel, but they report success on any level.
 */
package com.syveza.swem.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.BaseCoralWallFanBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class BonemealBlockItem extends BlockItemBase {
    public BonemealBlockItem(Block block) {
        super(block);
    }

    /**
     * Attempts to apply bonemeal to the block.
     *
     * @param stack The stack that applies the bonemeal.
     * @param worldIn The world that holds the block.
     * @param pos The {@link BlockPos} of the block.
     * @return True if the block has been sucessfully bonemealed; False otherwise.
     *
     * @deprecated use {@link #applyBonemeal} with additional parameters
     */
    @Deprecated
    public static boolean applyBonemeal(ItemStack stack, Level worldIn, BlockPos pos) {
        // Needs a ServerLevel because the substitute player comes from
        // FakePlayerFactory.getMinecraft; on any other level it returns false without looking at
        // the block.
        return worldIn instanceof ServerLevel && applyBonemeal(stack, worldIn, pos, FakePlayerFactory.getMinecraft((ServerLevel)worldIn));
    }

    /**
     * Attempts to apply bonemeal to the block.
     *
     * @param stack The stack that applies the bonemeal.
     * @param worldIn The world that holds the block.
     * @param pos The {@link BlockPos} of the block.
     * @param player The player attempting to apply the bonemeal
     * @return True if the block has been sucessfully bonemealed; False otherwise.
     */
    public static boolean applyBonemeal(ItemStack stack,Level worldIn, BlockPos pos, Player player) {

        BlockState blockstate = worldIn.m_8055_(pos);
        // The Forge event is fired before any other check, so handlers get to decide every
        // attempt, including attempts on blocks that are not BonemealableBlock.
        int hook = ForgeEventFactory.onApplyBonemeal(player, worldIn, pos, blockstate, stack);
        // A nonzero hook result ends the method: positive means success and negative means
        // failure, with no further change made here.
        if (hook != 0) return hook > 0;
        // Crops and plants.
        if (blockstate.m_60734_() instanceof BonemealableBlock bonemealableBlock) {
            // Only when m_7370_ accepts the block does this count as success; otherwise control
            // falls through to the final false.
            if (bonemealableBlock.m_7370_(worldIn, pos, blockstate, worldIn.f_46443_)) {
                // Off a ServerLevel nothing changes and the stack is untouched, yet the method
                // still returns true, so the caller sees success on both kinds of level.
                if (worldIn instanceof ServerLevel) {
                    // m_214167_ acts as a gate: a false result skips m_214148_ but the stack is
                    // still charged below.
                    if (bonemealableBlock.m_214167_(worldIn, worldIn.f_46441_, pos, blockstate)) {
                        bonemealableBlock.m_214148_((ServerLevel)worldIn, worldIn.f_46441_, pos, blockstate);
                    }
                    stack.m_41774_(1);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Attempts to use Bonemeal on water. Grows in a approx. 15x3x15 area.
     *
     * @param pStack The stack with the bonemeal.
     * @param pLevel The world that holds the water.
     * @param pPos The position of the block.
     * @param pClickedSide The {@link Direction} the water is clicked on.
     * @return True if bonemeal is applied; False if nothing was done.
     */
    public static boolean growWaterPlant(ItemStack pStack, Level pLevel, BlockPos pPos, @Nullable Direction pClickedSide) {
        // The starting point must hold Blocks.f_49990_ with a fluid amount of exactly 8; anything
        // else returns false at once, letting the caller fall back to placing the block.
        if (pLevel.m_8055_(pPos).m_60713_(Blocks.f_49990_) && pLevel.m_6425_(pPos).m_76186_() == 8) {
            if (pLevel instanceof ServerLevel) {
                RandomSource randomsource = pLevel.m_213780_();

                label78:
                for(int i = 0; i < 128; ++i) {
                    BlockPos blockpos = pPos;
                    // Each attempt starts from the default state of Blocks.f_50037_ and keeps it
                    // unless the biome branch below swaps it.
                    BlockState blockstate = Blocks.f_50037_.m_49966_();

                    for(int j = 0; j < i / 16; ++j) {
                        // Each step moves x and z by -1, 0 or 1, and y by (a - 1) * b / 2 with a
                        // and b drawn from 0..2; integer division truncates, so a = 0, b = 2 gives
                        // -1, a = 2, b = 1 gives 0, and y moves only when b is 2.
                        blockpos = blockpos.m_7918_(randomsource.m_188503_(3) - 1, (randomsource.m_188503_(3) - 1) * randomsource.m_188503_(3) / 2, randomsource.m_188503_(3) - 1);
                        // Stepping onto a position where m_60838_ is true abandons the whole
                        // attempt, not just that step.
                        if (pLevel.m_8055_(blockpos).m_60838_(pLevel, blockpos)) {
                            continue label78;
                        }
                    }

                    Holder<Biome> holder = pLevel.m_204166_(blockpos);
                    // State swaps happen only in the Biomes.f_48166_ biome; elsewhere every
                    // attempt uses the Blocks.f_50037_ state.
                    if (holder.m_203565_(Biomes.f_48166_)) {
                        // Only attempt 0, and only with a clicked side whose axis passes
                        // m_122479_, picks from tag f_13052_ and sets any
                        // BaseCoralWallFanBlock.f_49192_ property to that side.
                        if (i == 0 && pClickedSide != null && pClickedSide.m_122434_().m_122479_()) {
                            // orElse keeps the previous state when the tag yields no element.
                            blockstate = ForgeRegistries.BLOCKS.tags().getTag(BlockTags.f_13052_).getRandomElement(randomsource).map(Block::m_49966_).orElse(blockstate);
                            if (blockstate.m_61138_(BaseCoralWallFanBlock.f_49192_)) {
                                blockstate = blockstate.m_61124_(BaseCoralWallFanBlock.f_49192_, pClickedSide);
                            }
                        } else if (randomsource.m_188503_(4) == 0) {
                            blockstate = ForgeRegistries.BLOCKS.tags().getTag(BlockTags.f_13050_).getRandomElement(randomsource).map(Block::m_49966_).orElse(blockstate);
                        }
                    }

                    // For f_13052_ states that carry the f_49192_ property, the loop tests the
                    // current facing and then up to four random horizontal facings, five checks in
                    // all; if m_60710_ still rejects the last one, the attempt is dropped.
                    if (blockstate.m_204338_(BlockTags.f_13052_, (state) -> {
                        return state.m_61138_(BaseCoralWallFanBlock.f_49192_);
                    })) {
                        int k = 0;

                        while(true) {
                            if (k >= 4 || blockstate.m_60710_(pLevel, blockpos)) {
                                if (!blockstate.m_60710_(pLevel, blockpos)) {
                                    continue label78;
                                }
                                break;
                            }

                            blockstate = blockstate.m_61124_(BaseCoralWallFanBlock.f_49192_, Direction.Plane.HORIZONTAL.m_235690_(randomsource));
                            ++k;
                        }
                    }

                    // Placement also needs m_60710_; a target that is water with amount 8 gets the
                    // chosen state with flags 3, while a target already holding Blocks.f_50037_
                    // gets m_214148_ on a 1 in 10 roll.
                    if (blockstate.m_60710_(pLevel, blockpos)) {
                        BlockState blockstate1 = pLevel.m_8055_(blockpos);
                        if (blockstate1.m_60713_(Blocks.f_49990_) && pLevel.m_6425_(blockpos).m_76186_() == 8) {
                            pLevel.m_7731_(blockpos, blockstate, 3);
                        } else if (blockstate1.m_60713_(Blocks.f_50037_) && randomsource.m_188503_(10) == 0) {
                            ((BonemealableBlock) Blocks.f_50037_).m_214148_((ServerLevel)pLevel, randomsource, blockpos, blockstate1);
                        }
                    }
                }
                // The stack is charged once per use, not once per placement, and only on a
                // ServerLevel.
                pStack.m_41774_(1);
            }

            // True even when no attempt placed anything, and on non-server levels where the loop
            // never ran.
            return true;
        } else {
            return false;
        }
    }

    public static void addGrowthParticles(LevelAccessor level, BlockPos pos, int amount) {
        // Zero is treated as 15, so a call with 0 on a water block emits 45 scattered particles
        // plus the one at the centre.
        if (amount == 0) {
            amount = 15;
        }

        BlockState blockstate = level.m_8055_(pos);
        // Nothing is emitted at all when m_60795_ holds for the block at pos.
        if (!blockstate.m_60795_()) {
            // d0 is the horizontal half-spread and d1 the height range; the water and m_60804_
            // branches widen both and triple the count, and the m_60804_ branch also moves pos up
            // one block.
            double d0 = 0.5D;
            double d1 = 0.0D;
            if (blockstate.m_60713_(Blocks.f_49990_)) {
                amount *= 3;
                d1 = 1.0D;
                d0 = 3.0D;
            } else if (blockstate.m_60804_(level, pos)) {
                pos = pos.m_7494_();
                amount *= 3;
                d0 = 3.0D;
                d1 = 1.0D;
            } else {
                // Otherwise the height range is the top of the block's shape on the Y axis and the
                // spread stays 0.5.
                d1 = blockstate.m_60808_(level, pos).m_83297_(Direction.Axis.Y);
            }

            // One particle with zero velocity appears at the block centre before the loop runs.
            level.m_7106_(ParticleTypes.f_123748_, (double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D, 0.0D, 0.0D, 0.0D);
            RandomSource randomsource = level.m_213780_();

            for(int i = 0; i < amount; ++i) {
                // Each velocity component is m_188583_ scaled by 0.02.
                double d2 = randomsource.m_188583_() * 0.02D;
                double d3 = randomsource.m_188583_() * 0.02D;
                double d4 = randomsource.m_188583_() * 0.02D;
                double d5 = 0.5D - d0;
                // For a random factor r from m_188500_, x = pos.x + d5 + 2 * d0 * r; with d0 = 3
                // that is pos.x - 2.5 + 6r, and with d0 = 0.5 it is pos.x + r.
                double d6 = (double)pos.m_123341_() + d5 + randomsource.m_188500_() * d0 * 2.0D;
                double d7 = (double)pos.m_123342_() + randomsource.m_188500_() * d1;
                double d8 = (double)pos.m_123343_() + d5 + randomsource.m_188500_() * d0 * 2.0D;
                // A particle is skipped when m_60795_ holds for the block below its sample point.
                if (!level.m_8055_(BlockPos.m_274561_(d6, d7, d8).m_7495_()).m_60795_()) {
                    level.m_7106_(ParticleTypes.f_123748_, d6, d7, d8, d2, d3, d4);
                }
            }
        }

    }

    /**
     * Order matters: the clicked block gets the bonemeal path first, then the neighbour across the
     * clicked face gets the water path, and the super call only runs when both fail.
     */
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        BlockPos blockpos1 = blockpos.m_121945_(context.m_43719_());
        if (applyBonemeal(context.m_43722_(), world, blockpos, context.m_43723_())) {
            if (!world.f_46443_) {
                // Event 1505 is sent only where f_46443_ is false, at the position that was
                // actually grown.
                world.m_46796_(1505, blockpos, 0);
            }

            return InteractionResult.m_19078_(world.f_46443_);
        } else {
            BlockState blockstate = world.m_8055_(blockpos);
            // The water path runs only when m_60783_ accepts the clicked face of the clicked
            // block, and it targets blockpos1, the position beyond that face.
            boolean flag = blockstate.m_60783_(world, blockpos, context.m_43719_());
            if (flag && growWaterPlant(context.m_43722_(), world, blockpos1, context.m_43719_())) {
                if (!world.f_46443_) {
                    world.m_46796_(1505, blockpos1, 0);
                }

                return InteractionResult.m_19078_(world.f_46443_);
            } else {
                return super.m_6225_(context);
            }
        }
    }
}
