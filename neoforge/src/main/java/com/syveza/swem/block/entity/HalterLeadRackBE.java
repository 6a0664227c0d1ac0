/*
 * Rack block entity that reports RackType.HALTER_AND_LEAD and holds one item per slot: a halter in
 * the first slot and leads in the rest. The slot count is passed to RackBaseBE by the
 * three-argument constructor, or left to RackBaseBE by the two-argument one.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class HalterLeadRackBE extends RackBaseBE {

    public HalterLeadRackBE(BlockPos pos, BlockState state, int slots) {
        super(BlockEntitySetup.HALTER_LEAD_RACK.get(), pos, state, slots);
    }

    public HalterLeadRackBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.HALTER_LEAD_RACK.get(), pos, state);
    }

    @Override
    public RackType getRackType() {
        return RackType.HALTER_AND_LEAD;
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        return new ItemStackHandler(slots) {
            @Override
            public int getSlotLimit(int slot) {
                // Each slot holds a single item, whatever the item is.
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Every slot change marks the block entity dirty so the rack's contents get saved.
                HalterLeadRackBE.this.setChanged();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Slot 0 is kept for a HALTER-type TackItem, and every other slot takes a vanilla
                // lead. With 3 slots, for example, slot 0 takes a halter and slots 1 and 2 take
                // leads.
                if (slot == 0) {
                    return stack.getItem() instanceof TackItem tack && tack.getType() == TackType.HALTER;
                }

                return stack.getItem() instanceof LeadItem;
            }
        };
    }
}
