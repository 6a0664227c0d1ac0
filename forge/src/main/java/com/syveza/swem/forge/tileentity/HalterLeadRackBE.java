/*
 * Defines the halter-and-lead rack: a two-slot inventory where slot 0 accepts only halters and
 * slot 1 only leads, one item each. Placement, locks, saving and syncing come from RackBaseBE;
 * this class supplies only the rack type and the slot rules.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.items.RackType;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

/**
 * A rack holding a halter in slot 0 and a lead in slot 1.
 */
public class HalterLeadRackBE extends RackBaseBE {

    public HalterLeadRackBE(BlockPos pos, BlockState state) {
        // Two slots, matching the indexes checked in isItemValid.
        super(BlockEntitySetup.HALTER_LEAD_RACK.get(), pos, state, 2);
    }

    @Override
    public RackType getRackType() {
        return RackType.HALTER_AND_LEAD;
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        // Built from the base constructor, so it uses nothing from this subclass's own state.
        return new ItemStackHandler(slots) {
            @Override
            public int getSlotLimit(int slot) {
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Marks the rack changed so the new contents get saved; clients are refreshed by
                // the caller, as handleSlottedInteraction does.
                HalterLeadRackBE.this.m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Any index other than 0 is treated as the lead slot.
                return slot == 0 ? TackType.HALTER.is(stack) : stack.m_41720_() instanceof LeadItem;
            }
        };
    }
}
