/*
 * A block with no behaviour of its own, built from BlockBehaviour.Properties.m_60926_ applied to
 * Blocks.f_50069_.
 */
package com.syveza.swem.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockOWater extends Block {
    public BlockOWater() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_));
    }
}
