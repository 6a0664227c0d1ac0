package com.syveza.swem.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * Places shavings; placing onto shavings of the same kind adds a layer (see Shavings).
 */
public class ShavingsItem extends BlockItem {

    public ShavingsItem(Block block, Properties properties) {
        super(block, properties);
    }

    /**
     * Soiled shavings, which the wheelbarrow collects.
     */
    public static class SoiledShavingsItem extends ShavingsItem {

        public SoiledShavingsItem(Block block, Properties properties) {
            super(block, properties);
        }
    }
}
