// Stand-in for Minecraft's SimpleContainer: a fixed-size container backed by a list, with change listeners.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) { this.size = size; this.items = NonNullList.withSize(size, ItemStack.EMPTY); }
    public SimpleContainer(ItemStack... stacks) { this.size = stacks.length; this.items = NonNullList.of(ItemStack.EMPTY, stacks); }

    public void addListener(ContainerListener l) { if (listeners == null) listeners = new ArrayList<>(); listeners.add(l); }
    public void m_19164_(ContainerListener l) { addListener(l); }
    public void removeListener(ContainerListener l) { if (listeners != null) listeners.remove(l); }
    public void m_19181_(ContainerListener l) { removeListener(l); }
    public NonNullList<ItemStack> getItems() { return items; }

    @Override public ItemStack m_8020_(int index) { return index >= 0 && index < items.size() ? items.get(index) : ItemStack.EMPTY; }
    @Override public ItemStack m_7407_(int index, int count) {
        if (index < 0 || index >= items.size() || items.get(index).isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack out = items.get(index).split(count);
        if (items.get(index).isEmpty()) items.set(index, ItemStack.EMPTY);
        if (!out.isEmpty()) setChanged();
        return out;
    }
    @Override public ItemStack m_8016_(int index) {
        ItemStack s = items.get(index);
        if (s.isEmpty()) return ItemStack.EMPTY;
        items.set(index, ItemStack.EMPTY);
        return s;
    }
    @Override public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        if (!stack.isEmpty() && stack.getCount() > getMaxStackSize(stack)) stack.setCount(getMaxStackSize(stack));
        setChanged();
    }
    @Override public int m_6643_() { return size; }
    @Override public boolean m_7983_() { for (ItemStack s : items) if (!s.isEmpty()) return false; return true; }
    @Override public void m_6596_() { if (listeners != null) for (ContainerListener l : new ArrayList<>(listeners)) l.containerChanged(this); }
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.EMPTY); setChanged(); }

    public ItemStack removeItemType(Item item, int count) {
        ItemStack out = new ItemStack(item, 0);
        for (int i = size - 1; i >= 0 && out.getCount() < count; i--) {
            ItemStack s = getItem(i);
            if (s.is(item)) { int take = Math.min(count - out.getCount(), s.getCount()); s.shrink(take); out.grow(take); }
        }
        if (!out.isEmpty()) setChanged();
        return out.isEmpty() ? ItemStack.EMPTY : out;
    }
    /** Adds as much of the stack as fits; returns what is left. */
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int i = 0; i < size && !rest.isEmpty(); i++) {
            ItemStack s = getItem(i);
            if (!s.isEmpty() && ItemStack.isSameItemSameTags(s, rest)) {
                int move = Math.min(rest.getCount(), getMaxStackSize(s) - s.getCount());
                if (move > 0) { s.grow(move); rest.shrink(move); }
            }
        }
        for (int i = 0; i < size && !rest.isEmpty(); i++) {
            if (getItem(i).isEmpty()) items.set(i, rest.split(getMaxStackSize(rest)));
        }
        // Listeners are told even when nothing was added, such as for an empty stack or a full
        // container; Minecraft's addItem notifies only when a slot changes.
        setChanged();
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }
    public ItemStack m_19173_(ItemStack stack) { return addItem(stack); }
    public boolean canAddItem(ItemStack stack) {
        for (ItemStack s : items) if (s.isEmpty() || (ItemStack.isSameItemSameTags(s, stack) && s.getCount() < getMaxStackSize(s))) return true;
        return false;
    }
    /**
     * No listener is notified here; Minecraft's version ends with clearContent, which calls
     * setChanged.
     */
    public List<ItemStack> removeAllItems() { List<ItemStack> out = new ArrayList<>(); for (int i = 0; i < size; i++) { ItemStack s = removeItemNoUpdate(i); if (!s.isEmpty()) out.add(s); } return out; }

    public void fromTag(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) { ItemStack s = ItemStack.of(list.getCompound(i)); if (!s.isEmpty()) addItem(s); }
    }
    public void m_7797_(ListTag list) { fromTag(list); }
    public void fromItemList(ListTag list, HolderLookup.Provider registries) { fromTag(list); }
    public ListTag createTag() {
        ListTag list = new ListTag();
        for (ItemStack s : items) if (!s.isEmpty()) list.add(s.save(new CompoundTag()));
        return list;
    }
    public ListTag m_7927_() { return createTag(); }
    public ListTag createTag(HolderLookup.Provider registries) { return createTag(); }

    @Override public String toString() { return items.toString(); }
}
