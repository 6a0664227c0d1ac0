/*
 * A BlockItem whose second constructor supplies a fresh default Item.Properties, so callers can
 * pass just the block.
 */
package com.syveza.swem.blocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockItemBase extends BlockItem {
    public BlockItemBase(Block block, Item.Properties props) {
        super(block, props);
    }

    public BlockItemBase(Block block) {
        super(block, new Item.Properties());
    }
}
