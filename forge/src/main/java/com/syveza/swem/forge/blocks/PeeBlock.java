package com.syveza.swem.forge.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A puddle a horse leaves behind; a hose with water nearby washes it away.
 */
public class PeeBlock extends Block {

    public PeeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
