/*
 * Links a block to its item; the one-argument constructor supplies a fresh default Item.Properties
 * instead of caller-supplied ones.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockItemBase extends BlockItem {
    public BlockItemBase(Block pBlock, Item.Properties props) {
        super(pBlock, props);
    }

    public BlockItemBase(Block block) {
        super(block, new Item.Properties());
    }
}
