/*
 * Block entity for a grain feeder whose one-slot inventory takes GrainFeedItem or ScoopFeedItem
 * stacks, one item at a time. Each change to the slot marks the entity as changed and rewrites the
 * block's OCCUPIED property to match whether the slot is now empty. Inserts that are refused hand
 * the whole stack back.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.block.GrainFeederBlock;
import com.syveza.swem.item.GrainFeedItem;
import com.syveza.swem.item.ScoopFeedItem;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class GrainFeederBE extends FeederBlockEntity {

    public GrainFeederBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.GRAIN_FEEDER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    protected ItemStackHandler createInventory() {
        return new ItemStackHandler(1) {
            @Override
            protected void onContentsChanged(int slot) {
                // Marking the entity as changed lets the new slot contents be saved.
                GrainFeederBE.this.setChanged();
                // Flag 2 in the setBlock call below sends the new state to clients without
                // updating neighbours.
                Level level = GrainFeederBE.this.getLevel();
                // OCCUPIED mirrors whether the slot holds feed, removals included.
                level.setBlock(GrainFeederBE.this.getBlockPos(), level.getBlockState(GrainFeederBE.this.getBlockPos()).setValue(GrainFeederBlock.OCCUPIED, !this.getStackInSlot(slot).isEmpty()), 2);
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                return stack.getItem() instanceof GrainFeedItem || stack.getItem() instanceof ScoopFeedItem;
            }

            @Override
            @NotNull
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // An invalid item, or a slot already holding its one item, is refused by returning
                // the given stack unchanged.
                if (!this.isItemValid(slot, stack) || this.getSlotLimit(slot) == this.getStackInSlot(slot).getCount()) {
                    return stack;
                }
                // The slot limit lets only one item into the slot; the rest is returned. A copy
                // goes in, since the slot keeps the stack it is given.
                return super.insertItem(slot, stack.copy(), simulate);
            }

            @Override
            public int getSlotLimit(int slot) {
                // Capping slot 0 at one makes a full feeder hold exactly one feed item.
                return slot == 0 ? 1 : super.getSlotLimit(slot);
            }
        };
    }
}
