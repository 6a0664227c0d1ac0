/*
 * Backs a slow feeder whose single slot holds at most two hay slabs of one kind (quality, alfalfa
 * or timothy), where a full bale counts as two slabs. insertItem admits a slab or bale only when
 * the slot is empty or holds one slab of the matching kind. Slabs then go to the base handler and
 * bales to insertBale. After each change, the block entity is marked changed and the block's LEVEL
 * property is set to the slab count.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.blocks.SlowFeederBlock;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.registry.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class SlowFeederBE extends FeederBlockEntity {


    public SlowFeederBE(BlockPos pWorldPosition, BlockState pBlockState) {
        super((BlockEntityType<? extends SlowFeederBE>) BlockEntitySetup.SLOW_FEEDER_BLOCK_ENTITY.get(), pWorldPosition, pBlockState);
    }

    @Override
    protected ItemStackHandler createHandler() {
        return new ItemStackHandler(1) {

            @Override
            protected void onContentsChanged(int slot) {
                SlowFeederBE.this.m_6596_();

                Level world = SlowFeederBE.this.m_58904_();
                ItemStack stack = this.getStackInSlot(slot);

                // LEVEL equals the slab count (0, 1 or 2), and only this block's own position is
                // updated. Flag 2 sends the change to clients without notifying neighbours.
                world.m_7731_(SlowFeederBE.this.m_58899_(), world.m_8055_(SlowFeederBE.this.m_58899_()).m_61124_(SlowFeederBlock.LEVEL, stack.m_41619_() ? 0 : stack.m_41613_()), 2);
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                // Only slabs are valid to store, so bales must be converted before the base
                // handler sees them.
                return stack.m_41720_() == BlockSetup.QUALITY_BALE_SLAB.get().m_5456_() || stack.m_41720_() == BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_() || stack.m_41720_() == BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_();
            }

            @NotNull
            @Override
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // Items outside the three bales and slabs come back unchanged.
                if (stack.m_41720_() != BlockSetup.QUALITY_BALE.get().m_5456_() && stack.m_41720_() != BlockSetup.QUALITY_BALE_SLAB.get().m_5456_()
                        && stack.m_41720_() != BlockSetup.ALFALFA_BALE.get().m_5456_() && stack.m_41720_() != BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_()
                        && stack.m_41720_() != BlockSetup.TIMOTHY_BALE.get().m_5456_() && stack.m_41720_() != BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_()) {
                    return stack;
                }

                int count = this.getStackInSlot(slot).m_41613_();
                // Two stored slabs fill the slot.
                if (this.getSlotLimit(slot) == count) {
                    return stack;
                }

                // A full bale is stored as two slabs.
                if (stack.m_41720_() == BlockSetup.QUALITY_BALE_SLAB.get().m_5456_()) {
                    // The base handler caps the slot at two, so five slabs into an empty slot
                    // store two and return three.
                    if (count == 0 || (count == 1 && this.getStackInSlot(slot).m_41720_() == BlockSetup.QUALITY_BALE_SLAB.get().m_5456_())) {
                        return super.insertItem(slot, stack, simulate);
                    }
                }

                if (stack.m_41720_() == BlockSetup.QUALITY_BALE.get().m_5456_()) {
                    // A bale uses the same slot condition but is turned into two matching slabs.
                    if (count == 0 || (count == 1 && this.getStackInSlot(slot).m_41720_() == BlockSetup.QUALITY_BALE_SLAB.get().m_5456_())) {
                        return insertBale(slot, stack, new ItemStack(BlockSetup.QUALITY_BALE_SLAB.get().m_5456_(), 2), simulate);
                    }
                }

                if (stack.m_41720_() == BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_()) {
                    if (count == 0 || (count == 1 && this.getStackInSlot(slot).m_41720_() == BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_())) {
                        return super.insertItem(slot, stack, simulate);
                    }
                }

                if (stack.m_41720_() == BlockSetup.ALFALFA_BALE.get().m_5456_()) {
                    if (count == 0 || (count == 1 && this.getStackInSlot(slot).m_41720_() == BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_())) {
                        return insertBale(slot, stack, new ItemStack(BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_(), 2), simulate);
                    }
                }

                if (stack.m_41720_() == BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_()) {
                    if (count == 0 || (count == 1 && this.getStackInSlot(slot).m_41720_() == BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_())) {
                        return super.insertItem(slot, stack, simulate);
                    }
                }

                if (stack.m_41720_() == BlockSetup.TIMOTHY_BALE.get().m_5456_()) {
                    if (count == 0 || (count == 1 && this.getStackInSlot(slot).m_41720_() == BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_())) {
                        return insertBale(slot, stack, new ItemStack(BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_(), 2), simulate);
                    }
                }
                // Here the slot holds one slab of another kind, and the base handler refuses to
                // mix them.
                return super.insertItem(slot, stack, simulate);
            }

            private ItemStack insertBale(int slot, ItemStack stack, ItemStack slabs, boolean simulate) {
                // These calls go straight to the base handler, skipping the checks above. With a
                // single bale, the leftover slabs are returned: into an empty slot both fit and
                // the result is empty, while with one slab stored one fits and one slab comes back
                // in place of the bale.
                if (stack.m_41613_() == 1) return super.insertItem(slot, slabs, simulate);
                // With several bales, one is used only when both slabs fit, which needs an empty
                // slot. Then the bale stack comes back one smaller, so three bales leave two.
                if (!super.insertItem(slot, slabs, true).m_41619_()) return stack;
                super.insertItem(slot, slabs, simulate);
                return stack.m_255036_(stack.m_41613_() - 1);
            }

            @Override
            public int getSlotLimit(int slot) {
                // Two slabs equal one bale.
                if (slot == 0) return 2;

                return super.getSlotLimit(slot);
            }
        };
    }
}
