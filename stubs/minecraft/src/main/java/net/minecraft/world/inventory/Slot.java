// Stand-in for Minecraft's Slot: one menu slot over a container index. Overridable methods follow the
// official -> SRG -> base pattern, so overrides under either name are reached.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public final Container f_40218_;
    public int index;
    public final int x;
    public final int f_40220_;
    public final int y;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container; this.f_40218_ = container; this.slot = slot;
        this.x = x; this.f_40220_ = x; this.y = y; this.f_40221_ = y;
    }

    public int getContainerSlot() { return slot; }
    public int m_150661_() { return getContainerSlot(); }
    public int getSlotIndex() { return slot; }
    public boolean isSameInventory(Slot other) { return other.container == container; }

    public void onTake(Player player, ItemStack stack) { m_142406_(player, stack); }
    public void m_142406_(Player player, ItemStack stack) { setChanged(); }
    /**
     * Empty in this stub; Minecraft's Slot works out how many items the quick move took and passes
     * that count on to its crafting hooks.
     */
    public void onQuickCraft(ItemStack oldStack, ItemStack newStack) {}
    public boolean mayPlace(ItemStack stack) { return m_5857_(stack); }
    /**
     * Asks the container's canPlaceItem in this stub, whereas Minecraft's base Slot accepts every
     * stack.
     */
    public boolean m_5857_(ItemStack stack) { return container.canPlaceItem(slot, stack); }
    public ItemStack getItem() { return m_7993_(); }
    public ItemStack m_7993_() { return container.getItem(slot); }
    public boolean hasItem() { return m_6657_(); }
    public boolean m_6657_() { return !getItem().isEmpty(); }
    public void setByPlayer(ItemStack stack) { m_269060_(stack); }
    public void m_269060_(ItemStack stack) { set(stack); }
    public void set(ItemStack stack) { m_5852_(stack); }
    public void m_5852_(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
    public void setChanged() { m_6654_(); }
    public void m_6654_() { container.setChanged(); }
    public int getMaxStackSize() { return m_6641_(); }
    public int m_6641_() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return m_5866_(stack); }
    public int m_5866_(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack remove(int count) { return m_6201_(count); }
    public ItemStack m_6201_(int count) { return container.removeItem(slot, count); }
    public boolean mayPickup(Player player) { return m_8010_(player); }
    public boolean m_8010_(Player player) { return true; }
    public boolean isActive() { return m_6659_(); }
    public boolean m_6659_() { return true; }
    public boolean allowModification(Player player) { return mayPickup(player) && mayPlace(getItem()); }

    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!mayPickup(player) || (!allowModification(player) && decrement < getItem().getCount())) return Optional.empty();
        count = Math.min(count, decrement);
        ItemStack taken = remove(count);
        if (taken.isEmpty()) return Optional.empty();
        if (getItem().isEmpty()) setByPlayer(ItemStack.EMPTY);
        return Optional.of(taken);
    }
    public ItemStack safeTake(int count, int decrement, Player player) {
        Optional<ItemStack> o = tryRemove(count, decrement, player);
        o.ifPresent(s -> onTake(player, s));
        return o.orElse(ItemStack.EMPTY);
    }
    public ItemStack safeInsert(ItemStack stack) { return safeInsert(stack, stack.getCount()); }
    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (stack.isEmpty() || !mayPlace(stack)) return stack;
        ItemStack here = getItem();
        int n = Math.min(Math.min(increment, stack.getCount()), getMaxStackSize(stack) - here.getCount());
        if (n <= 0) return stack;
        if (here.isEmpty()) setByPlayer(stack.split(n));
        else if (ItemStack.isSameItemSameTags(here, stack)) { stack.shrink(n); here.grow(n); setByPlayer(here); }
        return stack;
    }
}
