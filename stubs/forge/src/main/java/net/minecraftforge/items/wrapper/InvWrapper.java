// Stand-in for Forge's InvWrapper: a vanilla Container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    public Container getInv() { return inv; }

    @Override
    public int getSlots() { return inv.getContainerSize(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack existing = inv.getItem(slot);
        if (!inv.canPlaceItem(slot, stack)) return stack;
        int limit = Math.min(stack.getMaxStackSize(), getSlotLimit(slot));
        if (!existing.isEmpty()) {
            if (!ItemStack.isSameItemSameTags(stack, existing)) return stack;
            limit -= existing.getCount();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.getCount());
        if (!simulate) {
            // This stub always stores a copy, whereas Forge's InvWrapper puts the given stack
            // object itself into an empty slot when all of it fits.
            if (existing.isEmpty()) inv.setItem(slot, stack.copyWithCount(moved));
            else existing.grow(moved);
            inv.setChanged();
        }
        return moved >= stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.EMPTY;
        ItemStack existing = inv.getItem(slot);
        if (existing.isEmpty()) return ItemStack.EMPTY;
        int n = Math.min(amount, existing.getCount());
        if (simulate) return existing.copyWithCount(n);
        ItemStack taken = inv.removeItem(slot, n);
        inv.setChanged();
        return taken;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) { inv.setItem(slot, stack); }

    @Override
    public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return inv.canPlaceItem(slot, stack); }
}
