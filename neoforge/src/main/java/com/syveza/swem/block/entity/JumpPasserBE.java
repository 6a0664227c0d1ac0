/*
 * Block entity for the jump pieces, registered with the JUMP_PASSER type; it holds no state of its
 * own.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the jump pieces.
 */
public class JumpPasserBE extends BlockEntity {

    public JumpPasserBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.JUMP_PASSER.get(), pos, state);
    }
}
