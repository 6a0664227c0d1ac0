/*
 * A rack block entity whose slots each hold one pasture blanket. It picks the short or long rack
 * layout from its slot count.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class PastureBlanketRackBE extends RackBaseBE {
	public PastureBlanketRackBE(BlockPos pPos, BlockState pBlockState, int slots) {
		super(BlockEntitySetup.PASTURE_BLANKET_RACK.get(), pPos, pBlockState, slots);
	}

	public PastureBlanketRackBE(BlockPos pPos, BlockState pBlockState) {
		super(BlockEntitySetup.PASTURE_BLANKET_RACK.get(), pPos, pBlockState);
	}

	@Override
	public RackType getRackType() {
		// Exactly three slots means the short rack. Any other count, including the zero slots from
		// the two-argument constructor, reports the long five-slot type.
		int slots = this.getInventory().getSlots();
		if (slots == 3) {
			return RackType.PASTURE_BLANKET_SHORT_3;
		} else {
			return RackType.PASTURE_BLANKET_LONG_5;
		}
	}

	@Override
	protected ItemStackHandler createInventory(int slots) {
		return new ItemStackHandler(slots) {
			@Override
			public int getSlotLimit(int slot) {
				// Each slot holds at most one blanket.
				return 1;
			}

			@Override
			protected void onContentsChanged(int slot) {
				PastureBlanketRackBE.this.setChanged();
			}

			@Override
			public boolean isItemValid(int slot, ItemStack stack) {
				// Accepts only stacks that TackType.PASTURE_BLANKET recognises.
				return TackType.PASTURE_BLANKET.is(stack);
			}
		};
	}
}
