/*
 * A vanilla sign block entity whose getType returns this mod's registered SWEM_SIGN type instead
 * of the vanilla sign type.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SWEMSignBE extends SignBlockEntity {
	public SWEMSignBE(BlockPos pos, BlockState state) {
		super(pos, state);
	}

	@Override
	public BlockEntityType<?> getType() {
		return BlockEntitySetup.SWEM_SIGN.get();
	}
}
