package com.syveza.swem.forge.tileentity;

import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marks a piece of a jump; it holds nothing itself.
 */
public class JumpPasserBE extends BlockEntity {

    public JumpPasserBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.JUMP_PASSER.get(), pos, state);
    }
}
