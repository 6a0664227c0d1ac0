/*
 * Supplies a feeder block entity whose only slot takes grain feed or scoop feed and holds at most
 * one item. Every change to the slot marks the block entity through m_6596_ and sets the block's
 * OCCUPIED property to whether the slot now holds something.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.blocks.GrainFeederBlock;
import com.syveza.swem.forge.items.GrainFeedItem;
import com.syveza.swem.forge.items.ScoopFeedItem;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class GrainFeederBE extends FeederBlockEntity {


    public GrainFeederBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.GRAIN_FEEDER_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Replaces the parent's handler with a one-slot version. getSlotLimit caps slot 0 at 1, and
     * insertItem checks that cap before offering anything.
     */
    @Override
    protected ItemStackHandler createHandler() {
        return new ItemStackHandler(1) {
            @Override
            protected void onContentsChanged(final int slot) {
                GrainFeederBE.this.m_6596_();

                // Rewrites only OCCUPIED on the current state, e.g. taking out the last item sets
                // it to false.
                Level world = GrainFeederBE.this.m_58904_();
                ItemStack stack = this.getStackInSlot(slot);
                world.m_7731_(GrainFeederBE.this.m_58899_(), world.m_8055_(GrainFeederBE.this.m_58899_()).m_61124_(GrainFeederBlock.OCCUPIED, !stack.m_41619_()), 2);
            }

            @Override
            public boolean isItemValid(final int slot, @NotNull final ItemStack stack) {
                return stack.m_41720_() instanceof GrainFeedItem || stack.m_41720_() instanceof ScoopFeedItem;
            }

            @NotNull
            @Override
            public ItemStack insertItem(final int slot, @NotNull final ItemStack stack, final boolean simulate) {
                if (!this.isItemValid(slot, stack)) return stack;
                // A full slot returns the caller's stack unchanged, e.g. offering 5 to a slot
                // already holding 1 gives back all 5.
                if (this.getSlotLimit(slot) == this.getStackInSlot(slot).m_41613_()) {
                    return stack;
                }
                // Only one item is offered to the slot. The result is the caller's stack less
                // whatever that one-item copy placed in the slot.
                ItemStack copyStack = stack.m_41777_();
                copyStack.m_41764_(1);
                if (!super.insertItem(slot, copyStack, simulate).m_41619_()) return stack;
                // E.g. offering 16 to an empty slot places 1 and returns a stack counted 15.
                return stack.m_255036_(stack.m_41613_() - 1);
            }

            @Override
            public int getSlotLimit(final int slot) {
                return (slot == 0) ? 1 : super.getSlotLimit(slot);
            }
        };
    }
}
