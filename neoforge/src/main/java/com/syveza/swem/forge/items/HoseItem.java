/*
 * Handles using the hose. It casts a hit test from the player with ClipContext.Fluid.NONE and lets
 * the Forge bucket-use event override the outcome. On a block hit, it either removes a PeeBlock
 * next to the hit face or calls setWaterLevel on a half barrel or water trough. Both actions need
 * isInRangeOfWater, checked at the player's position. Clearing pee skips the permission checks
 * that filling requires, and filling tells the player when no water is near.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.blocks.HalfBarrelBlock;
import com.syveza.swem.forge.blocks.PeeBlock;
import com.syveza.swem.forge.blocks.WaterTroughBlock;
import com.syveza.swem.forge.config.CommonConfig;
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

    /**
     * When the BLOCK_WATER_REQUIRED config is off this is true at once; otherwise it returns what
     * SWEMUtil.isInDistanceOfBlock reports for distance 15 and the BLOCK_O_WATER block.
     */
    public static boolean isInRangeOfWater(Level level, BlockPos pos) {
        return !CommonConfig.BLOCK_WATER_REQUIRED.get() || SWEMUtil.isInDistanceOfBlock(level, pos, 15, BlockSetup.BLOCK_O_WATER.get());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        HitResult raytraceresult = m_41435_(level, player, ClipContext.Fluid.NONE);
        // A non-null holder from the Forge event ends the method with that result, before any hose
        // logic runs.
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onBucketUse(player, level, itemstack, raytraceresult);
        if (ret != null) return ret;

        // Misses and non-block hits both return the same m_19098_ holder, so only block hits go
        // on.
        if (raytraceresult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else if (raytraceresult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else {
            BlockHitResult blockraytraceresult = (BlockHitResult)raytraceresult;
            BlockPos blockpos = blockraytraceresult.m_82425_();
            Direction direction = blockraytraceresult.m_82434_();
            // blockpos1 is built from the hit block and its hit face; pee is looked for there, not
            // at the hit block itself.
            BlockPos blockpos1 = blockpos.m_121945_(direction);

            // The range check uses the player's own position, not the targeted block.
            boolean isWaterNearby = isInRangeOfWater(level, player.m_20183_());

            // Allow player to clear pee.
            if (isWaterNearby && level.m_8055_(blockpos1).m_60734_() instanceof PeeBlock) {
                // The cast to ServerLevel is only reached when m_5776_ is false; five particles
                // land at random x and z within the cleared block, one unit above its base.
                if (!level.m_5776_()) {
                    // Simulate particle effect.
                    for (int i = 0; i < 5; i++) {
                        ((ServerLevel) level).m_8767_(ParticleTypes.f_123769_, blockpos1.m_123341_() + Math.random(), blockpos1.m_123342_() + 1, blockpos1.m_123343_() + Math.random(), 1, 0, 0, 0, 1);
                    }
                }

                // The pee is replaced with the default state of Blocks.f_50016_ on both sides,
                // using flag value 3.
                level.m_7731_(blockpos1, Blocks.f_50016_.m_49966_(), 3);
                return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());

            } else if (level.m_7966_(player, blockpos) && player.m_36204_(blockpos1, direction, itemstack)) {

                // Reached only after m_7966_ passes for the hit block and m_36204_ passes for the
                // neighbour and face. The water check comes after those checks, so the message
                // only appears for blocks the player may edit.
                if (!isWaterNearby) {
                    player.m_5661_(Component.m_237115_("text.swem.no_usable_water_nearby"), true);
                    return InteractionResultHolder.m_19100_(itemstack);
                }

                BlockState blockstate = level.m_8055_(blockpos);
                BlockPos blockpos2 = this.canBlockContainFluid(level, blockpos, blockstate) ? blockpos : blockpos1;

                // Fill barrel if targeting barrel.
                if (BlockSetup.HALF_BARRELS.stream().map(RegistryObject::get).collect(Collectors.toList()).contains(blockstate.m_60734_())) {
                    ((HalfBarrelBlock)blockstate.m_60734_()).setWaterLevel(level, blockpos, blockstate, blockstate.m_61143_(HalfBarrelBlock.LEVEL) + 1);
                    // The barrel's LEVEL property is passed to setWaterLevel plus one (2 becomes
                    // 3); any upper limit is left to HalfBarrelBlock. The list of barrels is
                    // rebuilt from the registry objects on every use.
                    player.m_5496_(SoundEvents.f_11781_, 1, 1);
                    return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
                } else {
                    // The trough has no level argument; setWaterLevel gets false and decides the
                    // change itself.
                    if (blockstate.m_60734_() == BlockSetup.WATER_TROUGH.get()) {
                        ((WaterTroughBlock)blockstate.m_60734_()).setWaterLevel(level, blockpos, blockstate, false);
                        player.m_5496_(SoundEvents.f_11781_, 1, 1);
                        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
                    } else {
                        // Any other block in range ends with m_19100_, and no sound plays.
                        return InteractionResultHolder.m_19100_(itemstack);
                    }
                }
            } else {
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }
    }

    /**
     * True only when the block implements LiquidBlockContainer and its m_6044_ accepts
     * Fluids.f_76193_ at this position and state.
     */
    private boolean canBlockContainFluid(Level world, BlockPos posIn, BlockState blockstate) {
        return blockstate.m_60734_() instanceof LiquidBlockContainer && ((LiquidBlockContainer)blockstate.m_60734_()).m_6044_(world, posIn, blockstate, Fluids.f_76193_);
    }
}
