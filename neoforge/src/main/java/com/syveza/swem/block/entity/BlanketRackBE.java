/*
 * Rack block entity that reports RackType.BLANKET_5 and whose inventory accepts only blanket tack,
 * one item per slot. The slot count is passed to RackBaseBE by the three-argument constructor, or
 * left to RackBaseBE by the two-argument one.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class BlanketRackBE extends RackBaseBE {

    public BlanketRackBE(BlockPos pos, BlockState state, int slots) {
        super(BlockEntitySetup.BLANKET_RACK.get(), pos, state, slots);
    }

    public BlanketRackBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.BLANKET_RACK.get(), pos, state);
    }

    @Override
    public RackType getRackType() {
        return RackType.BLANKET_5;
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
                BlanketRackBE.this.setChanged();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Only TackItem instances whose type is BLANKET are accepted, and every slot uses
                // the same rule.
                return stack.getItem() instanceof TackItem tack && tack.getType() == TackType.BLANKET;
            }
        };
    }
}
