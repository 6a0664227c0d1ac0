/*
 * Stores hay for a feeder block in a single slot capped at six slabs, and mirrors how full it is
 * onto the block's LEVEL property. Insertion accepts three bale kinds and their matching slabs. A
 * whole bale is split into two slabs before it is stored. After every content change, ceil(count /
 * 2) is written to LEVEL on each position returned by PaddockFeederBlock.getAllParts, so all parts
 * of the feeder show the same fill.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.block.PaddockFeederBlock;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class PaddockFeederBE extends FeederBlockEntity {
	public PaddockFeederBE(BlockPos pPos, BlockState pBlockState) {
		super(BlockEntitySetup.PADDOCK_FEEDER_BLOCK_ENTITY.get(), pPos, pBlockState);
	}

	@Override
	protected ItemStackHandler createInventory() {
		return new ItemStackHandler(1) {
			@Override
			protected void onContentsChanged(int slot) {
				// Marks the block entity for saving before the block states are rewritten.
				PaddockFeederBE.this.setChanged();
				Level level = PaddockFeederBE.this.getLevel();
				ItemStack stack = this.getStackInSlot(slot);

				BlockPos pos = PaddockFeederBE.this.getBlockPos();
				BlockState state = PaddockFeederBE.this.getBlockState();
				// Every part gets the same value, so a multi-block feeder always looks evenly
				// filled.
				PaddockFeederBlock.getAllParts(state, pos).forEach(p -> {
					BlockState s = level.getBlockState(p);
					// Examples: an empty slot gives 0, 5 slabs give ceil(2.5) = 3, and 6 slabs
					// give 3, so LEVEL stays between 0 and 3.
					level.setBlock(p, s.setValue(PaddockFeederBlock.LEVEL, stack.isEmpty() ? 0 : Mth.ceil(stack.getCount() / 2.0F)), Block.UPDATE_ALL);
				});
			}

			@Override
			public boolean isItemValid(int slot, @NotNull ItemStack stack) {
				// Only slabs are valid for the base handler, so whole bales can enter the slot
				// only through the slab conversion in insertItem.
				if (stack.getItem() == BlockSetup.QUALITY_BALE_SLAB.get().asItem() || stack.getItem() == BlockSetup.ALFALFA_BALE_SLAB.get().asItem() || stack.getItem() == BlockSetup.TIMOTHY_BALE_SLAB.get().asItem()) {
					return true;
				}
				return false;
			}

			@Override
			public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
				// Anything other than the six hay items is handed back untouched.
				if (stack.getItem() != BlockSetup.QUALITY_BALE.get().asItem() &&
						stack.getItem() != BlockSetup.QUALITY_BALE_SLAB.get().asItem() &&
						stack.getItem() != BlockSetup.ALFALFA_BALE.get().asItem() &&
						stack.getItem() != BlockSetup.ALFALFA_BALE_SLAB.get().asItem() &&
						stack.getItem() != BlockSetup.TIMOTHY_BALE.get().asItem() &&
						stack.getItem() != BlockSetup.TIMOTHY_BALE_SLAB.get().asItem()) {
					return stack;
				}

				int count = this.getStackInSlot(slot).getCount();

				// A slot already at its limit of six refuses input straight away.
				if (this.getSlotLimit(slot) == count) {
					return stack;
				}

				ItemStack slotItem = this.getStackInSlot(slot);
				// An item matching the stored slab kind is merged by the base handler.
				if (ItemStack.isSameItem(stack, slotItem)) {
					return super.insertItem(slot, stack, simulate);
				}

				// A full bale is stored as two slabs
				if (stack.is(BlockSetup.QUALITY_BALE.get().asItem()) && (slotItem.isEmpty() || slotItem.is(BlockSetup.QUALITY_BALE_SLAB.get().asItem()))) {
					// A bale goes in only when the slot is empty or already holds the same kind of
					// slab. Any other mix falls through to the base insert, which rejects it.
					return this.insertBale(slot, stack, new ItemStack(BlockSetup.QUALITY_BALE_SLAB.get().asItem(), 2), simulate);
				} else if (stack.is(BlockSetup.ALFALFA_BALE.get().asItem()) && (slotItem.isEmpty() || slotItem.is(BlockSetup.ALFALFA_BALE_SLAB.get().asItem()))) {
					return this.insertBale(slot, stack, new ItemStack(BlockSetup.ALFALFA_BALE_SLAB.get().asItem(), 2), simulate);
				} else if (stack.is(BlockSetup.TIMOTHY_BALE.get().asItem()) && (slotItem.isEmpty() || slotItem.is(BlockSetup.TIMOTHY_BALE_SLAB.get().asItem()))) {
					return this.insertBale(slot, stack, new ItemStack(BlockSetup.TIMOTHY_BALE_SLAB.get().asItem(), 2), simulate);
				}
				return super.insertItem(slot, stack, simulate);

			}

			private ItemStack insertBale(int slot, ItemStack stack, ItemStack slabs, boolean simulate) {
				// Dry-runs both slabs first, so a bale is never half stored. For example, with 5
				// slabs stored only one more fits, so the whole bale is returned.
				if (!this.insertItem(slot, slabs.copy(), true).isEmpty()) {
					return stack;
				}
				// Goes back through insertItem with slabs, which reach the base handler through
				// the same-item branch or the final fallback.
				this.insertItem(slot, slabs, simulate);
				// Only one bale is consumed per call. For example, 3 bales into an empty slot
				// store 2 slabs and hand back 2 bales.
				return stack.copyWithCount(stack.getCount() - 1);
			}

			@Override
			public int getSlotLimit(int slot) {
				return switch (slot) {
					// Six slabs is the same as three whole bales.
					case 0 -> 6;
					default -> super.getSlotLimit(slot);
				};
			}
		};
	}
}
