package com.syveza.swem.forge.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Places shavings; placing onto shavings of the same kind adds a layer (see Shavings).
 */
public class ShavingsItem extends BlockItem {

    public ShavingsItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Soiled shavings, which the wheelbarrow collects.
     */
    public static class SoiledShavingsItem extends ShavingsItem {

        public SoiledShavingsItem(Block block, Item.Properties properties) {
            super(block, properties);
        }
    }
}
