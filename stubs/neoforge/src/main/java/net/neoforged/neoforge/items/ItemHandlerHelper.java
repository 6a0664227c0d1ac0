// Stand-in for NeoForge's item-handler insert/extract rules, shared by the handlers here.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

final class ItemHandlerHelper {
    static ItemStack insert(IItemHandlerModifiable h, int slot, ItemStack stack, boolean simulate, int limit) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        if (!h.isItemValid(slot, stack)) return stack;
        ItemStack existing = h.getStackInSlot(slot);
        if (!existing.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(stack, existing)) return stack;
            limit -= existing.getCount();
        }
        if (limit <= 0) return stack;
        boolean reachedLimit = stack.getCount() > limit;
        if (!simulate) {
            // Stores copies, while NeoForge's ItemStackHandler stores the given stack itself when
            // it fits whole and grows the existing stack in place.
            if (existing.isEmpty()) h.setStackInSlot(slot, reachedLimit ? stack.copyWithCount(limit) : stack.copy());
            else h.setStackInSlot(slot, existing.copyWithCount(existing.getCount() + (reachedLimit ? limit : stack.getCount())));
        }
        return reachedLimit ? stack.copyWithCount(stack.getCount() - limit) : ItemStack.EMPTY;
    }

    static ItemStack extract(IItemHandlerModifiable h, int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.EMPTY;
        ItemStack existing = h.getStackInSlot(slot);
        if (existing.isEmpty()) return ItemStack.EMPTY;
        int toExtract = Math.min(amount, existing.getMaxStackSize());
        if (existing.getCount() <= toExtract) {
            if (!simulate) h.setStackInSlot(slot, ItemStack.EMPTY);
            return existing.copy();
        }
        if (!simulate) h.setStackInSlot(slot, existing.copyWithCount(existing.getCount() - toExtract));
        return existing.copyWithCount(toExtract);
    }
}
