package com.syveza.swem.util;

import com.syveza.swem.setup.DataComponentSetup;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.stats.Stats;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.level.block.LayeredCauldronBlock;

public class SwemUtil {

    /**
     * Horse speed attribute per block per second of ground speed.
     */
    private static final double SPEED_PER_BLOCK_PER_SECOND = 1.0D / 42.16D;

    /**
     * Washes both dyes off a dual dyed item and takes one level of water. An item with neither dye
     * is left to the next interaction.
     */
    public static final CauldronInteraction WASH_DUAL_DYED_ITEM = (state, level, pos, player, hand, stack) -> {
        if (!stack.has(DataComponents.DYED_COLOR) && !stack.has(DataComponentSetup.SECONDARY_COLOR.get())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide) {
            stack.remove(DataComponents.DYED_COLOR);
            stack.remove(DataComponentSetup.SECONDARY_COLOR.get());
            player.awardStat(Stats.CLEAN_ARMOR);
            LayeredCauldronBlock.lowerFillLevel(state, level, pos);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    };

    /**
     * The jump strength whose jump peaks at the given height, found by bisection over the jump
     * itself: each tick the height grows by the speed, which then loses gravity 0.08 and drag 2%.
     */
    public static double getInternalJumpFromBlocks(double blocks) {
        double low = 0.0D;
        double high = 3.0D;
        for (int i = 0; i < 50; i++) {
            double strength = (low + high) / 2;
            if (jumpHeight(strength) < blocks) {
                low = strength;
            } else {
                high = strength;
            }
        }
        return (low + high) / 2;
    }

    private static double jumpHeight(double strength) {
        double height = 0.0D;
        for (double speed = strength; speed > 0; speed = (speed - 0.08D) * 0.98D) {
            height += speed;
        }
        return height;
    }

    public static double getInternalSpeedFromBlocksPerSecond(double blocksPerSecond) {
        return blocksPerSecond * SPEED_PER_BLOCK_PER_SECOND;
    }
}
