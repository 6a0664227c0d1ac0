/*
 * Rack block entity that reports RackType.BRIDLE and whose inventory accepts only bridle tack, one
 * per slot. The slot count is passed to RackBaseBE by the three-argument constructor, or left to
 * RackBaseBE by the two-argument one.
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

import org.jetbrains.annotations.NotNull;

public class BridleRackBE extends RackBaseBE {


    public BridleRackBE(BlockPos pos, BlockState state, int slots) {
        super(BlockEntitySetup.BRIDLE_RACK.get(), pos, state, slots);
    }

    public BridleRackBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.BRIDLE_RACK.get(), pos, state);
    }

    @Override
    public RackType getRackType() {
        return RackType.BRIDLE;
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        return new ItemStackHandler(slots) {
            @Override
            protected int getStackLimit(int slot, @NotNull ItemStack stack) {
                // The limit is set per stack rather than per slot. getStackLimit returns 1 for any
                // item, so each slot holds at most one bridle.
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Every slot change marks the block entity dirty so the rack's contents get saved.
                BridleRackBE.this.setChanged();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Only TackItem instances whose type is BRIDLE are accepted in any slot.
                return stack.getItem() instanceof TackItem tack && tack.getType() == TackType.BRIDLE;
            }
        };
    }
}
