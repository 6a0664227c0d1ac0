/*
 * A hose that, aimed at a block, either clears a pee block on the hit face or tops up a half
 * barrel or water trough, both gated on a water check near the player. m_7203_ casts a ray, lets
 * Forge's bucket event claim the use first, then picks a branch from the block hit. No branch
 * shrinks or damages the stack itself.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.blocks.HalfBarrelBlock;
import com.syveza.swem.forge.blocks.PeeBlock;
import com.syveza.swem.forge.blocks.WaterTroughBlock;
import com.syveza.swem.config.CommonConfig;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.util.SWEMUtil;

import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.RegistryObject;

public class HoseItem extends Item {

    public HoseItem(Properties properties) {
        super(properties);
    }

    public static boolean isInRangeOfWater(Level level, BlockPos pos) {
        // When BLOCK_WATER_REQUIRED is off this is true without any search; otherwise a
        // BLOCK_O_WATER block must lie within 15 of pos as SWEMUtil measures it.
        return !(CommonConfig.BLOCK_WATER_REQUIRED.get()) || SWEMUtil.isInDistanceOfBlock(level, pos, 15, (Block) BlockSetup.BLOCK_O_WATER.get());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Fluid.NONE makes the ray ignore fluids, so it can hit the block beneath or behind water.
        HitResult raytraceresult = m_41435_(level, player, ClipContext.Fluid.NONE);
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onBucketUse(player, level, itemstack, raytraceresult);
        // A non-null result means a Forge event listener decided the outcome, and it is returned
        // unchanged.
        if (ret != null) return ret;
        if (raytraceresult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else if (raytraceresult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else {

            BlockHitResult blockraytraceresult = (BlockHitResult)raytraceresult;
            BlockPos blockpos = blockraytraceresult.m_82425_();
            Direction direction = blockraytraceresult.m_82434_();
            BlockPos blockpos1 = blockpos.m_121945_(direction);

            // Water range is measured from the player's position, not from the targeted block.
            boolean isWaterNearby = isInRangeOfWater(level, player.m_20183_());

            // Hosing down a pee block clears it
            if (isWaterNearby && level.m_8055_(blockpos1).m_60734_() instanceof PeeBlock) {
                if (!level.m_5776_()) {
                    // Five particles, each at a random x and z inside the block and one above its
                    // y; the ServerLevel cast is reached only when m_5776_ is false.
                    for (int i = 0; i < 5; ++i) {
                        ((ServerLevel)level).m_8767_(ParticleTypes.f_123769_, blockpos1.m_123341_() + Math.random(), blockpos1.m_123342_() + 1, blockpos1.m_123343_() + Math.random(), 1, 0, 0, 0, 1);
                    }
                }

                // The removal runs whatever m_5776_ reports; flag 3 updates neighbours and sends
                // the change to clients.
                level.m_7731_(blockpos1, Blocks.f_50016_.m_49966_(), 3);
                return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
            }
            else if (level.m_7966_(player, blockpos) && player.m_36204_(blockpos1, direction, itemstack)) {
                // Without water the player gets the translated message and the use fails, whatever
                // block was hit.
                if (!isWaterNearby) {
                    player.m_5661_(Component.m_237115_("text.swem.no_usable_water_nearby"), true);
                    return InteractionResultHolder.m_19100_(itemstack);
                }

                BlockState blockstate = level.m_8055_(blockpos);
                BlockPos blockpos2 = this.canBlockContainFluid(level, blockpos, blockstate) ? blockpos : blockpos1;
                // The half barrel list is rebuilt from its registry objects on every use; the
                // level goes up by one, so a barrel at LEVEL 2 is set to 3.
                if (BlockSetup.HALF_BARRELS.stream().map(RegistryObject::get).collect(Collectors.toList()).contains( blockstate.m_60734_())) {
                    ((HalfBarrelBlock) blockstate.m_60734_()).setWaterLevel(level, blockpos, blockstate, blockstate.m_61143_(HalfBarrelBlock.LEVEL) + 1);
                    player.m_5496_(SoundEvents.f_11781_, 1.0F, 1.0F);
                    return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
                }

                if (blockstate.m_60734_() == BlockSetup.WATER_TROUGH.get()) {
                    ((WaterTroughBlock) blockstate.m_60734_()).setWaterLevel(level, blockpos, blockstate, false);
                    player.m_5496_(SoundEvents.f_11781_, 1.0F, 1.0F);
                    return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
                }

                return InteractionResultHolder.m_19100_(itemstack);
            }
            else {
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }
    }

    private boolean canBlockContainFluid(Level worldIn, BlockPos posIn, BlockState blockstate) {
        // True only for a LiquidBlockContainer that accepts Fluids.f_76193_ at this position and
        // state.
        return blockstate.m_60734_() instanceof LiquidBlockContainer && ((LiquidBlockContainer)blockstate.m_60734_()).m_6044_(worldIn, posIn, blockstate, Fluids.f_76193_);
    }
}
