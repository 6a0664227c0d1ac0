/*
 * Bone-meal behaviour for a block item. When the item is used on a block, it first tries the
 * static applyBonemeal routine on the clicked position. If that declines and the clicked block
 * passes a face check, it tries growWaterPlant on the neighbouring position on the clicked side.
 * Both routines change world blocks and the stack only when the Level is a ServerLevel, and they
 * still report success on the other side so the use counts as handled. A success emits level event
 * 1505 from the server at the affected position; otherwise the superclass's normal block-item use
 * runs, and addGrowthParticles is a standalone helper not called from this class.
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
import net.minecraftforge.registries.ForgeRegistries;

public class BonemealBlockItem extends BlockItemBase {

    public BonemealBlockItem(Block block) {
        super(block);
    }

    /**
     * Applies bone meal to the block
     *
     * @param stack  the bone meal ItemStack
     * @param worldIn the world the block is in
     * @param pos    the position of the block being affected
     * @return boolean if bone meal was successfully applied
     */
    @Deprecated
    public static boolean applyBonemeal(final ItemStack stack, final Level worldIn, final BlockPos pos) {
        // Overload for callers without a player: on a ServerLevel it substitutes
        // FakePlayerFactory.getMinecraft and delegates to the four-argument version; on any other
        // Level it returns false without touching the block or the stack.
        if (worldIn instanceof ServerLevel) {
            return applyBonemeal(stack, worldIn, pos, FakePlayerFactory.getMinecraft((ServerLevel) worldIn));
        }
        return false;
    }

    public static boolean applyBonemeal(final ItemStack stack, final Level worldIn, final BlockPos pos, final Player player) {
        final BlockState blockstate = worldIn.m_8055_(pos);
        // Forge's bone-meal event runs before any block logic; a non-zero result returns at once,
        // positive as success and negative as failure, and neither case reaches the block's own
        // growth code below.
        final int hook = ForgeEventFactory.onApplyBonemeal(player, worldIn, pos, blockstate, stack);
        if (hook != 0) {
            return hook > 0;
        }

        if (blockstate.m_60734_() instanceof BonemealableBlock igrowable) {
            // When the block is not a BonemealableBlock or m_7370_ rejects it, the method falls
            // through to false, which lets m_6225_ try the water-plant path instead.
            if (igrowable.m_7370_(worldIn, pos, blockstate, worldIn.f_46443_)) {
                // Off the server this returns true without changing anything; only the server runs
                // the m_214167_ roll and consumes the item.
                if (worldIn instanceof ServerLevel) {
                    if (igrowable.m_214167_(worldIn, worldIn.f_46441_, pos, blockstate)) {
                        igrowable.m_214148_((ServerLevel) worldIn, worldIn.f_46441_, pos, blockstate);
                    }
                    // One item is taken whenever the target accepted bone meal on the server, even
                    // when the m_214167_ roll above fails and nothing grows.
                    stack.m_41774_(1);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Applies bone meal to a water block, producing seagrass, seagrass and sea pickles, or coral.
     *
     * @param pStack       The bonemeal itemstack
     * @param pLevel       The world
     * @param pPos         Position of block
     * @param pClickedSide The clicked face, used to orient wall corals
     * @return Boolean if successful
     */
    public static boolean growWaterPlant(final ItemStack pStack, final Level pLevel,
                                         final BlockPos pPos, @Nullable final Direction pClickedSide) {
        // Proceeds only when the block at pPos is Blocks.f_49990_ and its fluid amount is 8; any
        // other position returns false so the caller can fall back.
        if (pLevel.m_8055_(pPos).m_60713_(Blocks.f_49990_) && pLevel.m_6425_(pPos).m_76186_() == 8) {
            if (!(pLevel instanceof ServerLevel)) {
                // Off the server this returns true with no world change so the use is still
                // treated as handled.
                return true;
            } else {
                final RandomSource random = pLevel.m_213780_();

                label79:
                for (int i = 0; i < 128; ++i) {
                    BlockPos blockpos = pPos;
                    // Each attempt starts from Blocks.f_50037_'s default state and only changes it
                    // in the biome branch below.
                    BlockState blockstate = Blocks.f_50037_.m_49966_();

                    // Attempt i takes i/16 random steps from pPos, so attempts 0–15 stay at pPos,
                    // 16–31 take one step and 112–127 take seven. Each step moves -1..1 on x and
                    // z, and (a-1)*b/2 on y with a and b in 0..2, which integer division keeps in
                    // -1..1, e.g. (2-1)*2/2 = 1 and (0-1)*1/2 = 0.
                    for (int j = 0; j < i / 16; ++j) {
                        blockpos = blockpos.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
                        // A step that lands where m_60838_ holds abandons the whole attempt via
                        // the labelled continue, so nothing is placed for it.
                        if (pLevel.m_8055_(blockpos).m_60838_(pLevel, blockpos)) {
                            continue label79;
                        }
                    }

                    Holder<Biome> holder = pLevel.m_204166_(blockpos);
                    // In a Biomes.f_48166_ biome, only the first attempt on a clicked side whose
                    // axis passes m_122479_ draws from BlockTags.f_13052_ and turns it to face
                    // pClickedSide. Later attempts switch to a BlockTags.f_13050_ member one time
                    // in four. An empty tag keeps the starting state through orElse.
                    if (holder.m_203565_(Biomes.f_48166_)) {
                        if (i == 0 && pClickedSide != null && pClickedSide.m_122434_().m_122479_()) {
                            blockstate = ForgeRegistries.BLOCKS.tags().getTag(BlockTags.f_13052_).getRandomElement(random).map(Block::m_49966_).orElse(blockstate);
                            if (blockstate.m_61138_(BaseCoralWallFanBlock.f_49192_)) {
                                blockstate = blockstate.m_61124_(BaseCoralWallFanBlock.f_49192_, pClickedSide);
                            }
                        } else if (random.m_188503_(4) == 0) {
                            blockstate = ForgeRegistries.BLOCKS.tags().getTag(BlockTags.f_13050_).getRandomElement(random).map(Block::m_49966_).orElse(blockstate);
                        }
                    }

                    // States in BlockTags.f_13052_ that carry the facing property get up to four
                    // random horizontal facings until m_60710_ accepts the position; if none does,
                    // the check below skips this attempt.
                    if (blockstate.m_204338_(BlockTags.f_13052_, state -> state.m_61138_(BaseCoralWallFanBlock.f_49192_))) {
                        for (int k = 0; !blockstate.m_60710_(pLevel, blockpos) && k < 4; ++k) {
                            blockstate = blockstate.m_61124_(BaseCoralWallFanBlock.f_49192_, Direction.Plane.HORIZONTAL.m_235690_(random));
                        }
                    }

                    if (blockstate.m_60710_(pLevel, blockpos)) {
                        BlockState blockstate1 = pLevel.m_8055_(blockpos);
                        // Placement needs the target to pass the same block and fluid-amount-8
                        // test as pPos. A target that already holds Blocks.f_50037_ instead gets
                        // that block's own m_214148_ growth, one attempt in ten.
                        if (blockstate1.m_60713_(Blocks.f_49990_) && pLevel.m_6425_(blockpos).m_76186_() == 8) {
                            pLevel.m_7731_(blockpos, blockstate, 3);
                        } else if (blockstate1.m_60713_(Blocks.f_50037_) && random.m_188503_(10) == 0) {
                            ((BonemealableBlock) Blocks.f_50037_).m_214148_((ServerLevel) pLevel, random, blockpos, blockstate1);
                        }
                    }
                }

                // One item is consumed per server call however many of the 128 attempts placed
                // something, including none.
                pStack.m_41774_(1);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Spawns particles for bone meal being applied to a block
     *
     * @param level    the world to spawn particles in
     * @param pos      the position the particles should spawn in
     * @param particle the particle count, or 0 for the default of 15
     */
    public static void addGrowthParticles(final LevelAccessor level, BlockPos pos, final int particle) {
        int amount = particle;
        // A particle argument of 0 becomes 15; a negative one stays negative, and the loop below
        // then runs zero times.
        if (amount == 0) {
            amount = 15;
        }

        final BlockState blockstate = level.m_8055_(pos);
        // Nothing at all is spawned when the state at pos satisfies m_60795_.
        if (!blockstate.m_60795_()) {
            double widthOffset = 0.5D;
            double yOffset = 0.5D;
            // For Blocks.f_49990_, or a state passing m_60804_ (which also shifts pos up one), the
            // count triples and widthOffset 3 makes x and z range from pos-2.5 to pos+3.5, with
            // height up to 1. Otherwise widthOffset 0.5 keeps points inside the block's own 0..1
            // column, up to the top of its shape on the Y axis. With the default, 15 becomes 45.
            if (blockstate.m_60713_(Blocks.f_49990_)) {
                amount *= 3;
                yOffset = 1.0D;
                widthOffset = 3.0D;
            } else if (blockstate.m_60804_(level, pos)) {
                pos = pos.m_7494_();
                amount *= 3;
                widthOffset = 3.0D;
                yOffset = 1.0D;
            } else {
                yOffset = blockstate.m_60808_(level, pos).m_83297_(Direction.Axis.Y);
            }

            // A single motionless particle marks the block centre before the scattered ones.
            level.m_7106_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 0.0D, 0.0D, 0.0D);

            final RandomSource random = level.m_213780_();

            for (int i = 0; i < amount; ++i) {
                final double xMotion = random.m_188583_() * 0.02D;
                final double yMotion = random.m_188583_() * 0.02D;
                final double zMotion = random.m_188583_() * 0.02D;
                final double xOffset = 0.5D - widthOffset;
                final double x = pos.m_123341_() + xOffset + random.m_188500_() * widthOffset * 2.0D;
                final double y = pos.m_123342_() + random.m_188500_() * yOffset;
                final double z = pos.m_123343_() + xOffset + random.m_188500_() * widthOffset * 2.0D;
                // A scattered particle is spawned only if the state below the point's block
                // position fails m_60795_, so fewer than amount may appear.
                if (!level.m_8055_(BlockPos.m_274561_(x, y, z).m_7495_()).m_60795_()) {
                    level.m_7106_(ParticleTypes.f_123748_, x, y, z, xMotion, yMotion, zMotion);
                }
            }
        }
    }


    @Override
    public InteractionResult m_6225_(final UseOnContext context) {
        final Level world = context.m_43725_();
        final BlockPos blockpos = context.m_8083_();
        // blockpos1 is the neighbour on the clicked face; it is used only for the water-plant
        // fallback.
        final BlockPos blockpos1 = blockpos.m_121945_(context.m_43719_());
        if (applyBonemeal(context.m_43722_(), world, blockpos, context.m_43723_())) {
            if (!world.f_46443_) {
                // The level event is emitted only from the server, at the position that was
                // actually affected.
                world.m_46796_(1505, blockpos, 0);
            }
            return InteractionResult.m_19078_(world.f_46443_);
        } else {
            final BlockState blockstate = world.m_8055_(blockpos);
            // The fallback is tried only when m_60783_ holds for the clicked block and face.
            final boolean flag = blockstate.m_60783_(world, blockpos, context.m_43719_());
            if (flag && growWaterPlant(context.m_43722_(), world, blockpos1, context.m_43719_())) {
                if (!world.f_46443_) {
                    world.m_46796_(1505, blockpos1, 0);
                }
                return InteractionResult.m_19078_(world.f_46443_);
            }
        }
        // Neither routine handled the use, so normal block placement through the superclass runs.
        return super.m_6225_(context);
    }
}
