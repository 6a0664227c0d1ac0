/*
 * Block item that, when used on a block, first tries the bonemeal path on the clicked block, then
 * tries placing tagged states around the neighbour on the clicked face, and otherwise falls back
 * to normal block-item behaviour. applyBonemeal goes through the Forge bonemeal event before the
 * block's own checks. growWaterPlant makes 128 random placement attempts around a start position,
 * and addGrowthParticles spawns a particle burst sized by the block it finds. The static helpers
 * share no state, and stack changes happen only on a ServerLevel.
 */
package com.syveza.swem.forge.blocks;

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
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.ForgeEventFactory;

public class BonemealBlockItem extends BlockItemBase {
    public BonemealBlockItem(Block block) {
        super(block);
    }

    /**
     * Without a player, this overload works only on a ServerLevel, where it passes the
     * FakePlayerFactory player for that level; on any other Level it returns false without reading
     * the block.
     */
    @Deprecated // Forge: use applyBonemeal with player parameter
    public static boolean applyBonemeal(ItemStack stack, Level worldIn, BlockPos pos) {
        if (worldIn instanceof ServerLevel) {
            return applyBonemeal(stack, worldIn, pos, FakePlayerFactory.getMinecraft((ServerLevel) worldIn));
        }else
            return false;
    }

    /**
     * Returns true when the use is handled, even on the client where nothing changes; only the
     * ServerLevel branch runs growth and calls m_41774_(1) on the stack.
     */
    public static boolean applyBonemeal(ItemStack stack, Level worldIn, BlockPos pos, Player player) {
        BlockState blockstate = worldIn.m_8055_(pos);
        // The event result overrides everything below: a positive value returns true and a
        // negative one returns false, without touching the block or the stack; only zero continues
        // to the block's own checks.
        int hook = ForgeEventFactory.onApplyBonemeal(player, worldIn, pos, blockstate, stack);
        if (hook != 0) return hook > 0;

        if (blockstate.m_60734_() instanceof BonemealableBlock igrowable && igrowable.m_7370_(worldIn, pos, blockstate, worldIn.f_46443_)) {
            if (worldIn instanceof ServerLevel) {
                if (igrowable.m_214167_(worldIn, worldIn.f_46441_, pos, blockstate)) {
                igrowable.m_214148_((ServerLevel)worldIn, worldIn.f_46441_, pos, blockstate);
                }

                // Runs whether or not m_214167_ passed, so on the server any use accepted by
                // m_7370_ costs a call to m_41774_(1).
                stack.m_41774_(1);
            }

            return true;
        }

        return false;
    }

    /**
     * Requires the start block to match Blocks.f_49990_ with a fluid amount of exactly 8,
     * otherwise returns false; a null clickedSide only disables the facing choice on the first
     * attempt.
     */
    public static boolean growWaterPlant(ItemStack stack, Level level, BlockPos pos, @Nullable Direction clickedSide) {
        if (level.m_8055_(pos).m_60713_(Blocks.f_49990_) && level.m_6425_(pos).m_76186_() == 8) {
            // On the client it reports success without placing anything or changing the stack.
            if (!(level instanceof ServerLevel)) {
                return true;
            } else {
                RandomSource random = level.m_213780_();

                // Each of the 128 attempts restarts from pos with the default state of
                // Blocks.f_50037_; an attempt whose walk hits a block passing m_60838_ is dropped
                // whole by the labelled continue.
                label78:
                for(int i = 0; i < 128; ++i) {
                    BlockPos blockpos = pos;
                    BlockState blockstate = Blocks.f_50037_.m_49966_();

                    // Attempt i takes i / 16 random steps, so attempts 0 to 15 stay at pos and
                    // attempt 127 takes 7, widening the spread as the loop runs.
                    for(int j = 0; j < i / 16; ++j) {
                        // x and z each move by -1, 0 or 1; y uses integer division, e.g. (-1) * 1
                        // / 2 = 0 and 1 * 2 / 2 = 1, so it also lands in -1 to 1 but is 0 more
                        // often.
                        blockpos = blockpos.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
                        if (level.m_8055_(blockpos).m_60838_(level, blockpos)) {
                            continue label78;
                        }
                    }

                    Holder<Biome> biome = level.m_204166_(blockpos);
                    if (biome.m_203565_(Biomes.f_48166_)) {
                        // Only attempt 0 may take a state from tag f_13052_ facing clickedSide,
                        // and only when its axis passes m_122479_; other attempts have a 1 in 4
                        // chance of tag f_13050_, and an empty tag keeps the default through
                        // orElse.
                        if (i == 0 && clickedSide != null && clickedSide.m_122434_().m_122479_()) {
                            blockstate = net.minecraftforge.registries.ForgeRegistries.BLOCKS.tags().getTag(BlockTags.f_13052_).getRandomElement(random).map(Block::m_49966_).orElse(blockstate);
                            if (blockstate.m_61138_(BaseCoralWallFanBlock.f_49192_)) {
                                blockstate = blockstate.m_61124_(BaseCoralWallFanBlock.f_49192_, clickedSide);
                            }
                        } else if (random.m_188503_(4) == 0) {
                            blockstate = net.minecraftforge.registries.ForgeRegistries.BLOCKS.tags().getTag(BlockTags.f_13050_).getRandomElement(random).map(Block::m_49966_).orElse(blockstate);
                        }
                    }

                    // Tagged states with the facing property get up to 4 random horizontal facings
                    // until m_60710_ passes; if none does, the check below fails and nothing is
                    // placed.
                    if (blockstate.m_204338_(BlockTags.f_13052_, (stateHolder) -> stateHolder.m_61138_(BaseCoralWallFanBlock.f_49192_))) {
                        for(int k = 0; !blockstate.m_60710_(level, blockpos) && k < 4; ++k) {
                            blockstate = blockstate.m_61124_(BaseCoralWallFanBlock.f_49192_, Direction.Plane.HORIZONTAL.m_235690_(random));
                        }
                    }

                    if (blockstate.m_60710_(level, blockpos)) {
                        BlockState blockstate1 = level.m_8055_(blockpos);
                        // The state is written with flag 3 only into a target matching
                        // Blocks.f_49990_ at fluid amount 8; a target already holding
                        // Blocks.f_50037_ instead has a 1 in 10 chance of running its m_214148_.
                        if (blockstate1.m_60713_(Blocks.f_49990_) && level.m_6425_(blockpos).m_76186_() == 8) {
                            level.m_7731_(blockpos, blockstate, 3);
                        } else if (blockstate1.m_60713_(Blocks.f_50037_) && random.m_188503_(10) == 0) {
                            ((BonemealableBlock)Blocks.f_50037_).m_214148_((ServerLevel) level, random, blockpos, blockstate1);
                        }
                    }
                }

                // One m_41774_(1) call covers the whole batch, however many of the 128 attempts
                // placed anything.
                stack.m_41774_(1);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A count of 0 becomes 15, and a negative count leaves only the centre particle; a block
     * passing m_60795_ gets no particles at all.
     */
    public static void addGrowthParticles(LevelAccessor level, BlockPos pos, int count) {
        if (count == 0) {
            count = 15;
        }

        BlockState blockstate = level.m_8055_(pos);
        if (!blockstate.m_60795_()) {
            double d0 = 0.5D;
            double d1;
            // For Blocks.f_49990_, or for a block passing m_60804_ (which also shifts pos by
            // m_7494_), the count triples (15 becomes 45) and the spread is 3 with a height of 1;
            // otherwise the burst stays in the block, up to its shape's top on Y.
            if (blockstate.m_60713_(Blocks.f_49990_)) {
                count *= 3;
                d1 = 1.0D;
                d0 = 3.0D;
            } else if (blockstate.m_60804_(level, pos)) {
                pos = pos.m_7494_();
                count *= 3;
                d0 = 3.0D;
                d1 = 1.0D;
            } else {
                d1 = blockstate.m_60808_(level, pos).m_83297_(Direction.Axis.Y);
            }

            level.m_7106_(ParticleTypes.f_123748_, (double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D, 0.0D, 0.0D, 0.0D);
            RandomSource random = level.m_213780_();

            for(int i = 0; i < count; ++i) {
                double d2 = random.m_188583_() * 0.02D;
                double d3 = random.m_188583_() * 0.02D;
                double d4 = random.m_188583_() * 0.02D;
                // With d0 = 0.5, x runs from pos.x to pos.x + 1; with d0 = 3, it runs from pos.x -
                // 2.5 to pos.x + 3.5.
                double d5 = 0.5D - d0;
                double d6 = (double)pos.m_123341_() + d5 + random.m_188500_() * d0 * 2.0D;
                double d7 = (double)pos.m_123342_() + random.m_188500_() * d1;
                double d8 = (double)pos.m_123343_() + d5 + random.m_188500_() * d0 * 2.0D;
                // Particles whose m_7495_ block passes m_60795_ are skipped, so fewer than count
                // may spawn.
                if (!level.m_8055_(BlockPos.m_274561_(d6, d7, d8).m_7495_()).m_60795_()) {
                    level.m_7106_(ParticleTypes.f_123748_, d6, d7, d8, d2, d3, d4);
                }
            }

        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        // Used only by the second path, which targets the neighbour on the clicked face rather
        // than the clicked block.
        BlockPos blockpos1 = blockpos.m_121945_(context.m_43719_());
        if (applyBonemeal(context.m_43722_(), world, blockpos, context.m_43723_())) {
            // m_46796_ with 1505 is sent only when the client flag is false, while m_19078_
            // receives that flag.
            if (!world.f_46443_) {
                world.m_46796_(1505, blockpos, 0);
            }

            return InteractionResult.m_19078_(world.f_46443_);
        } else {
            BlockState blockstate = world.m_8055_(blockpos);
            boolean flag = blockstate.m_60783_(world, blockpos, context.m_43719_());
            // growWaterPlant runs only when the clicked face passes m_60783_, so a failed check
            // leaves the stack alone.
            if (flag && growWaterPlant(context.m_43722_(), world, blockpos1, context.m_43719_())) {
                if (!world.f_46443_) {
                    world.m_46796_(1505, blockpos1, 0);
                }

                return InteractionResult.m_19078_(world.f_46443_);
            } else {
                // When neither path applies, the superclass BlockItem behaviour handles the use.
                return super.m_6225_(context);
            }
        }
    }

}
