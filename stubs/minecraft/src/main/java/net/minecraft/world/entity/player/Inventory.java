// Stand-in for Minecraft's Inventory: a player's 36 main slots, 4 armor slots and offhand slot.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int INVENTORY_SIZE = 36;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;
    public final Player f_35978_;

    public Inventory(Player player) { this.player = player; this.f_35978_ = player; }

    // Each stack held ticks; with Forge, worn armor also gets its armor tick.
    public void tick() {
        for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.get(i).inventoryTick(player.level(), player, i, list == items && i == selected);
        for (ItemStack stack : armor) stack.onArmorTick(player.level(), player);
    }
    public void m_36068_() { tick(); }

    public Component getDisplayName() { return getName(); }
    public Component getName() { return Component.translatable("container.inventory"); }
    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
    public int getFreeSlot() { for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i; return -1; }
    private int getSlotWithRemainingSpace(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.isStackable() && s.getCount() < s.getMaxStackSize()) return i;
        }
        return -1;
    }

    /** Puts as much of the stack as fits into the main slots; true if all of it went in. The stack is shrunk by what went in. */
    public boolean add(ItemStack stack) { return add(-1, stack); }
    public boolean m_36054_(ItemStack stack) { return add(stack); }
    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (slot >= 0) { if (!items.get(slot).isEmpty()) return false; items.set(slot, stack.copy()); stack.setCount(0); return true; }
        while (!stack.isEmpty()) {
            // Fills partial stacks from slot 0 on, unlike Minecraft, which tries the selected
            // hotbar slot and offhand first.
            int i = getSlotWithRemainingSpace(stack);
            if (i >= 0) {
                ItemStack s = items.get(i);
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move); stack.shrink(move);
                continue;
            }
            i = getFreeSlot();
            // Returns false with the rest left in the stack even for a creative player, whose rest
            // Minecraft deletes and reports true.
            if (i < 0) return false;
            int move = Math.min(stack.getCount(), stack.getMaxStackSize());
            items.set(i, stack.copyWithCount(move)); stack.shrink(move);
        }
        return true;
    }
    /** Adds the stack; what does not fit is dropped at the player. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) && !stack.isEmpty()) player.drop(stack, false);
    }
    public void m_150079_(ItemStack stack) { placeItemBackInInventory(stack); }
    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) if (list.get(i) == stack) { list.set(i, ItemStack.EMPTY); return; }
    }
    public void m_36057_(ItemStack stack) { removeItem(stack); }
    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) return i;
        return -1;
    }

    private NonNullList<ItemStack> listFor(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) { if (slot[0] < list.size()) return list; slot[0] -= list.size(); }
        return null;
    }
    public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }
    public boolean contains(ItemStack stack) { for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) return true; return false; }
    public int m_6643_() { return getContainerSize(); }
    public boolean isEmpty() { for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.isEmpty()) return false; return true; }
    public ItemStack getItem(int slot) { int[] i = {slot}; NonNullList<ItemStack> l = listFor(i); return l == null ? ItemStack.EMPTY : l.get(i[0]); }
    public ItemStack m_8020_(int slot) { return getItem(slot); }
    public ItemStack removeItem(int slot, int count) {
        int[] i = {slot}; NonNullList<ItemStack> l = listFor(i);
        if (l == null || l.get(i[0]).isEmpty()) return ItemStack.EMPTY;
        return l.get(i[0]).split(count);
    }
    public ItemStack removeItemNoUpdate(int slot) {
        int[] i = {slot}; NonNullList<ItemStack> l = listFor(i);
        if (l == null) return ItemStack.EMPTY;
        ItemStack s = l.get(i[0]); l.set(i[0], ItemStack.EMPTY); return s;
    }
    public void setItem(int slot, ItemStack stack) { int[] i = {slot}; NonNullList<ItemStack> l = listFor(i); if (l != null) l.set(i[0], stack); }
    /**
     * Counts no changes, unlike Minecraft, which bumps its change counter.
     */
    public void setChanged() {}
    /**
     * Only the owner, while alive, passes, unlike Minecraft, which passes any player within 8
     * blocks of an owner not removed.
     */
    public boolean stillValid(Player player) { return player == this.player && player.isAlive(); }
    public void clearContent() { for (NonNullList<ItemStack> list : compartments) list.clear(); }
}
