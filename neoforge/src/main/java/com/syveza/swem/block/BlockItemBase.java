package com.syveza.swem.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class BlockItemBase extends BlockItem {
    public BlockItemBase(Block block, Properties props) {
        super(block, props);
    }

    /**
     * Shorthand for a block item with default item properties.
     */
    public BlockItemBase(Block block) {
        super(block, new Properties());
    }
}
