/*
 * Backs a paddock feeder with one slot holding up to six hay slabs of one kind (quality, alfalfa
 * or timothy), and accepts full bales by storing each as two slabs. insertItem filters items,
 * merges matching slabs and hands bales to insertBale, while the base handler places everything
 * else. After every change to the slot, the block entity is marked changed and a fill level is
 * written onto each position that PaddockFeederBlock.getAllParts returns, so all parts of the
 * feeder show the same level.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.blocks.PaddockFeederBlock;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.registry.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class PaddockFeederBE extends FeederBlockEntity {

    public PaddockFeederBE(BlockPos pWorldPosition, BlockState pBlockState) {
        super((BlockEntityType<? extends PaddockFeederBE>) BlockEntitySetup.PADDOCK_FEEDER_BLOCK_ENTITY.get(), pWorldPosition, pBlockState);
    }

    @Override
    protected ItemStackHandler createHandler() {
        return new ItemStackHandler(1) {

            @Override
            protected void onContentsChanged(int slot) {
                PaddockFeederBE.this.m_6596_();

                Level level = PaddockFeederBE.this.m_58904_();
                ItemStack stack = this.getStackInSlot(slot);
                BlockPos thisPos = PaddockFeederBE.this.m_58899_();
                BlockState state = PaddockFeederBE.this.m_58900_();

                // The level is half the slab count rounded up: 5 slabs give ceil(2.5) = 3, 6 give
                // 3, 1 gives 1, and an empty slot gives 0. Flag 3 notifies neighbours and sends
                // the change to clients.
                PaddockFeederBlock.getAllParts(state, thisPos).forEach((pos) -> {
                    BlockState partState = level.m_8055_(pos);
                    level.m_7731_(pos, partState.m_61124_(PaddockFeederBlock.LEVEL, stack.m_41619_() ? 0 : Mth.m_14167_((float) stack.m_41613_() / 2)), 3);
                });
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                // Only slabs are valid to store, so the base handler refuses a bale that reaches
                // it unconverted.
                return stack.m_41720_() == BlockSetup.QUALITY_BALE_SLAB.get().m_5456_() || stack.m_41720_() == BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_() || stack.m_41720_() == BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_();
            }

            @NotNull
            @Override
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // Anything other than the three bales or their slabs comes back untouched.
                if (stack.m_41720_() != BlockSetup.QUALITY_BALE.get().m_5456_() && stack.m_41720_() != BlockSetup.QUALITY_BALE_SLAB.get().m_5456_()
                        && stack.m_41720_() != BlockSetup.ALFALFA_BALE.get().m_5456_() && stack.m_41720_() != BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_()
                        && stack.m_41720_() != BlockSetup.TIMOTHY_BALE.get().m_5456_() && stack.m_41720_() != BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_()) {
                    return stack;
                }

                int count = this.getStackInSlot(slot).m_41613_();
                // A slot already at its limit of six takes nothing.
                if (this.getSlotLimit(slot) == count) {
                    return stack;
                }

                ItemStack slotItem = this.getStackInSlot(slot);
                // More of the slab already stored is a plain merge. An empty slot does not match
                // here, so a slab going into an empty slot reaches the last line.
                if (ItemStack.m_41656_(stack, slotItem)) {
                     return super.insertItem(slot, stack, simulate);
                }

                // A full bale is stored as two slabs.
                if (stack.m_150930_(BlockSetup.QUALITY_BALE.get().m_5456_())) {
                    // A bale is converted only when the slot is empty or already holds the
                    // matching slab. Otherwise it falls to the base handler, which refuses it.
                    if (slotItem.m_41619_() || slotItem.m_150930_(BlockSetup.QUALITY_BALE_SLAB.get().m_5456_())) {
                        return this.insertBale(slot, stack, BlockSetup.QUALITY_BALE_SLAB.get().m_5456_(), simulate);
                    }
                }

                if (stack.m_150930_(BlockSetup.ALFALFA_BALE.get().m_5456_())) {
                    if (slotItem.m_41619_() || slotItem.m_150930_(BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_())) {
                        return this.insertBale(slot, stack, BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_(), simulate);
                    }
                }

                if (stack.m_150930_(BlockSetup.TIMOTHY_BALE.get().m_5456_())) {
                    if (slotItem.m_41619_() || slotItem.m_150930_(BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_())) {
                        return this.insertBale(slot, stack, BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_(), simulate);
                    }
                }

                return super.insertItem(slot, stack, simulate);
            }

            private ItemStack insertBale(int slot, ItemStack bale, Item slab, boolean simulate) {
                // A bale is used only if both slabs fit: with five slabs stored, the dry run
                // leaves one over, so the bale stack returns unchanged. Otherwise the slabs are
                // added, or only simulated when simulate is true, and the bale stack comes back
                // one smaller.
                if (!this.insertItem(slot, new ItemStack(slab, 2), true).m_41619_()) {
                    return bale;
                }
                this.insertItem(slot, new ItemStack(slab, 2), simulate);
                return bale.m_255036_(bale.m_41613_() - 1);
            }

            @Override
            public int getSlotLimit(int slot) {
                if (slot == 0) {
                    // Six slabs equal three bales.
                    return 6;
                }
                return super.getSlotLimit(slot);
            }
        };
    }
}
