/*
 * A rack type whose inventory allows one lead in each slot. Both constructors pass the LEAD_RACK
 * type to RackBaseBE, and createInventory supplies the handler with these rules.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.community.RackType;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * A rack where every slot holds one lead.
 */
public class LeadRackBE extends RackBaseBE {

    public LeadRackBE(BlockPos pos, BlockState state, int slots) {
        super(BlockEntitySetup.LEAD_RACK.get(), pos, state, slots);
    }

    public LeadRackBE(BlockPos pos, BlockState state) {
        // The slot count is left to RackBaseBE.
        super(BlockEntitySetup.LEAD_RACK.get(), pos, state);
    }

    @Override
    public RackType getRackType() {
        return RackType.LEAD;
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        return new ItemStackHandler(slots) {
            @Override
            public int getSlotLimit(int slot) {
                // Every slot holds at most one item, whatever its stack size.
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Any change to the contents marks the rack to be saved.
                LeadRackBE.this.setChanged();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Only items whose class is LeadItem or a subclass may go into a slot.
                return stack.getItem() instanceof LeadItem;
            }
        };
    }
}
