/*
 * Plain block that reports every one of its states as a place where a player may respawn.
 */
package com.syveza.swem.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractSWEMBannerBlock extends Block {
    public AbstractSWEMBannerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isPossibleToRespawnInThis(BlockState state) {
        return true;
    }
}
