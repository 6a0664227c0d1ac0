/*
 * A plain block whose only change from Block is an override of m_48673_ that returns true for
 * every state passed in.
 */
package com.syveza.swem.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractSWEMBannerBlock extends Block {

    public AbstractSWEMBannerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_48673_(BlockState pState) {
        return true;
    }


}
