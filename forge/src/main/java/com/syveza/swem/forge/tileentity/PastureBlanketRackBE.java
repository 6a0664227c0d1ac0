/*
 * Defines pasture blanket racks whose slot count is given at construction, each slot holding one
 * pasture blanket. The count also sets the rack type: three slots mean the short rack, any other
 * number the long one. Everything else comes from RackBaseBE.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.items.RackType;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

/**
 * A rack of pasture blankets, one to a slot.
 */
public class PastureBlanketRackBE extends RackBaseBE {

    public PastureBlanketRackBE(BlockPos pos, BlockState state, int slots) {
        super(BlockEntitySetup.PASTURE_BLANKET_RACK.get(), pos, state, slots);
    }

    /**
     * Three slots make the short rack, any other count the long one.
     */
    @Override
    public RackType getRackType() {
        // For example, a rack built with 5 slots, or with any count other than 3, reports the long
        // type.
        return this.getInventory().getSlots() == 3 ? RackType.PASTURE_BLANKET_SHORT_3 : RackType.PASTURE_BLANKET_LONG_5;
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        return new ItemStackHandler(slots) {
            @Override
            public int getSlotLimit(int slot) {
                // One blanket per slot, whatever the index.
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Marks the rack changed so the slot contents get saved.
                PastureBlanketRackBE.this.m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return TackType.PASTURE_BLANKET.is(stack);
            }
        };
    }
}
