/*
 * Block entity for a slow feeder whose single slot holds up to two bale slabs of one kind. A slab
 * goes in as it is, a whole bale is turned into two slabs of its kind, and any other item is
 * refused. Each change to the slot writes the slab count into the block's LEVEL property, so the
 * block state tracks how full the feeder is.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.block.SlowFeederBlock;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class SlowFeederBE extends FeederBlockEntity {

    public SlowFeederBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.SLOW_FEEDER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    protected ItemStackHandler createInventory() {
        return new ItemStackHandler(1) {
            @Override
            protected void onContentsChanged(int slot) {
                SlowFeederBE.this.setChanged();
                Level world = SlowFeederBE.this.getLevel();

                ItemStack stack = getStackInSlot(slot);

                // LEVEL gets the slot's count, which is 0, 1 or 2 under the slot limit; flag 2
                // sends the new state to clients.
                world.setBlock(SlowFeederBE.this.getBlockPos(), world.getBlockState(SlowFeederBE.this.getBlockPos()).setValue(SlowFeederBlock.LEVEL, stack.isEmpty() ? 0 : stack.getCount()), 2);
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                // Only the three slab items are valid, so the base insertItem rejects whole bales;
                // this is why insertItem below turns a bale into slabs before storing it.
                return stack.getItem() == BlockSetup.QUALITY_BALE_SLAB.get().asItem() || stack.getItem() == BlockSetup.ALFALFA_BALE_SLAB.get().asItem() || stack.getItem() == BlockSetup.TIMOTHY_BALE_SLAB.get().asItem();
            }

            @Override
            @NotNull
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // Each branch pairs an item with the slot states it may join: an empty slot, or a
                // slot holding a single slab of the same kind. For example, one alfalfa bale
                // offered to a slot holding one alfalfa slab becomes two slabs; one fits and the
                // other comes back.
                if (stack.getItem() == BlockSetup.QUALITY_BALE.get().asItem() || stack.getItem() == BlockSetup.QUALITY_BALE_SLAB.get().asItem() || stack.getItem() == BlockSetup.ALFALFA_BALE.get().asItem() || stack.getItem() == BlockSetup.ALFALFA_BALE_SLAB.get().asItem() || stack.getItem() == BlockSetup.TIMOTHY_BALE.get().asItem() || stack.getItem() == BlockSetup.TIMOTHY_BALE_SLAB.get().asItem()) {

                    // Get amount of bales in slot
                    int count = this.getStackInSlot(slot).getCount();

                    if (this.getSlotLimit(slot) == count) {
                        // Return the stack if the slot is full
                        return stack;
                    }

                    if (stack.getItem() == BlockSetup.QUALITY_BALE_SLAB.get().asItem() && (count == 0 || (count == 1 && this.getStackInSlot(slot).getItem() == BlockSetup.QUALITY_BALE_SLAB.get().asItem()))) {
                        return super.insertItem(slot, stack, simulate);
                    } else if (stack.getItem() == BlockSetup.QUALITY_BALE.get().asItem() && (count == 0 || (count == 1 && this.getStackInSlot(slot).getItem() == BlockSetup.QUALITY_BALE_SLAB.get().asItem()))) {
                        return insertBale(slot, stack, new ItemStack(BlockSetup.QUALITY_BALE_SLAB.get().asItem(), 2), simulate);
                    } else if (stack.getItem() == BlockSetup.ALFALFA_BALE_SLAB.get().asItem() && (count == 0 || (count == 1 && this.getStackInSlot(slot).getItem() == BlockSetup.ALFALFA_BALE_SLAB.get().asItem()))) {
                        return super.insertItem(slot, stack, simulate);
                    } else if (stack.getItem() == BlockSetup.ALFALFA_BALE.get().asItem() && (count == 0 || (count == 1 && this.getStackInSlot(slot).getItem() == BlockSetup.ALFALFA_BALE_SLAB.get().asItem()))) {
                        return insertBale(slot, stack, new ItemStack(BlockSetup.ALFALFA_BALE_SLAB.get().asItem(), 2), simulate);
                    } else if (stack.getItem() == BlockSetup.TIMOTHY_BALE_SLAB.get().asItem() && (count == 0 || (count == 1 && this.getStackInSlot(slot).getItem() == BlockSetup.TIMOTHY_BALE_SLAB.get().asItem()))) {
                        return super.insertItem(slot, stack, simulate);
                    } else if (stack.getItem() == BlockSetup.TIMOTHY_BALE.get().asItem() && (count == 0 || (count == 1 && this.getStackInSlot(slot).getItem() == BlockSetup.TIMOTHY_BALE_SLAB.get().asItem()))) {
                        return insertBale(slot, stack, new ItemStack(BlockSetup.TIMOTHY_BALE_SLAB.get().asItem(), 2), simulate);
                    } else {
                        // Anything else, such as a slab of another kind or a bale onto a slab of
                        // another kind, goes to the base handler, whose validity and same-item
                        // checks return it unchanged.
                        return super.insertItem(slot, stack, simulate);
                    }
                } else {
                    return stack;
                }
            }

            // A stack of several bales gives up one bale into an empty slot and keeps the rest;
            // onto one slab it is left untouched, since a slab and bales cannot both come back.
            private ItemStack insertBale(int slot, ItemStack stack, ItemStack slabs, boolean simulate) {
                // A single bale is swapped for the two slabs, and any slabs that do not fit are
                // handed back as the remainder.
                if (stack.getCount() == 1) return super.insertItem(slot, slabs, simulate);
                if (this.getStackInSlot(slot).getCount() != 0) return stack;
                super.insertItem(slot, slabs, simulate);
                // The slabs go in unless simulating, and one bale is taken off the offered stack;
                // for example, 5 bales offered to an empty slot leave 4.
                return stack.copyWithCount(stack.getCount() - 1);
            }

            @Override
            public int getSlotLimit(int slot) {
                // Slot 0, the only slot, is capped at two slabs, and both the full-slot check and
                // the bale conversion measure against this cap.
                return slot == 0 ? 2 : super.getSlotLimit(slot);
            }
        };
    }
}
