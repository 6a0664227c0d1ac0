// Stand-in for NeoForge's ComponentItemHandler: an IItemHandler kept in an item stack's ItemContainerContents component.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public class ComponentItemHandler implements IItemHandlerModifiable {
    protected final ItemStack parent;
    protected final DataComponentType<ItemContainerContents> component;
    protected final int size;

    public ComponentItemHandler(ItemStack parent, DataComponentType<ItemContainerContents> component, int size) {
        this.parent = parent;
        this.component = component;
        this.size = size;
    }

    private NonNullList<ItemStack> read() {
        NonNullList<ItemStack> list = NonNullList.withSize(size, ItemStack.EMPTY);
        parent.getOrDefault(component, ItemContainerContents.EMPTY).copyInto(list);
        return list;
    }

    @Override public int getSlots() { return size; }
    @Override public ItemStack getStackInSlot(int slot) { return read().get(slot); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        NonNullList<ItemStack> list = read();
        list.set(slot, stack.copy());
        // Writes the component with no change callback, unlike NeoForge, whose handler calls
        // onContentsChanged after each write.
        parent.set(component, ItemContainerContents.fromItems(list));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return ItemHandlerHelper.insert(this, slot, stack, simulate, stack.isEmpty() ? 0 : Math.min(getSlotLimit(slot), stack.getMaxStackSize()));
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemHandlerHelper.extract(this, slot, amount, simulate); }

    @Override public int getSlotLimit(int slot) { return 99; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return stack.getItem().canFitInsideContainerItems(); }
}
