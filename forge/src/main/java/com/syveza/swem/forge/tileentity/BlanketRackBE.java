/*
 * A rack block entity whose inventory holds blankets, at most one per slot. The slot count comes
 * from the caller and is passed unchanged to RackBaseBE.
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
 * A rack of blankets, one to a slot.
 */
public class BlanketRackBE extends RackBaseBE {

    public BlanketRackBE(BlockPos pos, BlockState state, int slots) {
        super(BlockEntitySetup.BLANKET_RACK.get(), pos, state, slots);
    }

    @Override
    public RackType getRackType() {
        // The rack type stays the same whatever slot count the constructor received.
        return RackType.BLANKET_5;
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        // The handler is an anonymous inner class so that its change hook can reach the enclosing
        // block entity.
        return new ItemStackHandler(slots) {
            @Override
            public int getSlotLimit(int slot) {
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Every slot change is forwarded to the enclosing entity's m_6596_, so edits made
                // through the handler reach the block entity.
                BlanketRackBE.this.m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Any stack that TackType.BLANKET does not accept is refused in every slot.
                return TackType.BLANKET.is(stack);
            }
        };
    }
}
