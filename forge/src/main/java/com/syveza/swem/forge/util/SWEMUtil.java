package com.syveza.swem.forge.util;

import com.syveza.swem.util.DualDyeableItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.stats.Stats;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LayeredCauldronBlock;

public class SWEMUtil {

    /**
     * Dye colours in the order the creative inventory lists them.
     */
    private static final DyeColor[] LOGICAL_ORDER = {
            DyeColor.WHITE, DyeColor.LIGHT_GRAY, DyeColor.GRAY, DyeColor.BLACK, DyeColor.BROWN, DyeColor.RED, DyeColor.ORANGE, DyeColor.YELLOW,
            DyeColor.LIME, DyeColor.GREEN, DyeColor.CYAN, DyeColor.LIGHT_BLUE, DyeColor.BLUE, DyeColor.PURPLE, DyeColor.MAGENTA, DyeColor.PINK
    };

    /**
     * Washes both dyes off a dual dyed item and takes one level of water. An item with neither dye
     * is left to the next interaction.
     */
    public static final CauldronInteraction DUAL_DYED_ITEM = (state, level, pos, player, hand, stack) -> {
        if (!(stack.m_41720_() instanceof DualDyeableItem dyeable) || (!dyeable.hasCustomPrimary(stack) && !dyeable.hasCustomSecondary(stack))) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.f_46443_) {
            dyeable.clearColor(stack);
            player.m_36220_(Stats.f_12945_);
            LayeredCauldronBlock.m_153559_(state, level, pos);
        }
        return ItemInteractionResult.sidedSuccess(level.f_46443_);
    };

    public static DyeColor logicalByIndex(int index) {
        return LOGICAL_ORDER[index];
    }

    /**
     * Cuts text longer than maxLength to maxLength characters followed by "...".
     */
    public static String checkTextOverflow(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /**
     * Whether the block is anywhere in the cube reaching distance blocks out from pos.
     */
    public static boolean isInDistanceOfBlock(Level level, BlockPos pos, int distance, Block block) {
        for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-distance, -distance, -distance), pos.m_7918_(distance, distance, distance))) {
            if (level.m_8055_(checkPos).m_60713_(block)) {
                return true;
            }
        }
        return false;
    }
}
