/*
 * Block entity for a saddle rack whose inventory holds one item per slot: slot 0 takes a saddle,
 * slot 1 a blanket and slot 2 a girth strap, and every other slot rejects everything. On load it
 * widens a stored single-slot inventory to at least three slots so that all three tack slots
 * exist, keeping whatever sat in slot 0.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class SaddleRackBE extends RackBaseBE {

    public SaddleRackBE(BlockPos pPos, BlockState pBlockState) {
        super(BlockEntitySetup.SADDLE_RACK.get(), pPos, pBlockState);
    }

    public SaddleRackBE(BlockPos pPos, BlockState pBlockState, int slots) {
        super(BlockEntitySetup.SADDLE_RACK.get(), pPos, pBlockState, slots);
    }

    @NotNull
    @Override
    public RackType getRackType() {
        return RackType.SADDLE;
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        // A loaded single-slot inventory is resized back to the full slot count, keeping the saddle.
        // A zero-slot inventory still needs the three tack slots (saddle, blanket, girth strap).
        int slots = Math.max(this.getInventory().getSlots(), 3);
        super.loadAdditional(tag, registries);

        if (this.getInventory().getSlots() == 1) {
            // Slot 0 is read first because setSize swaps in a fresh list of empty stacks, which
            // would otherwise drop the saddle.
            ItemStack saddle = this.getInventory().getStackInSlot(0);
            this.getInventory().setSize(slots);
            this.getInventory().setStackInSlot(0, saddle);
        }
    }

    @Override
    protected ItemStackHandler createInventory(int slots) {
        return new ItemStackHandler(slots) {

            @Override
            protected int getStackLimit(int slot, @NotNull ItemStack stack) {
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // setChanged is skipped while no level is attached, such as when contents are set
                // before the entity is placed in a world.
                if (SaddleRackBE.this.hasLevel()) {
                    SaddleRackBE.this.setChanged();
                }
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return switch (slot) {
                    case 0 -> TackType.SADDLE.is(stack);
                    case 1 -> TackType.BLANKET.is(stack);
                    case 2 -> TackType.GIRTH_STRAP.is(stack);
                    default -> false;
                };
            }
        };
    }
}
