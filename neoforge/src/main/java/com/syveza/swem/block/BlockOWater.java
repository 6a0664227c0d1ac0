package com.syveza.swem.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockOWater extends Block {
    public BlockOWater() {
        // Copies every stone property, so it mines, resists and sounds like stone.
        super(Properties.ofFullCopy(Blocks.STONE));
    }
}
