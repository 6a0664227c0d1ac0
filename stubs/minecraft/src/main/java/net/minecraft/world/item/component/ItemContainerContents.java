// Stand-in for Minecraft 1.21's ItemContainerContents: the CONTAINER component (stacks by slot).
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    /**
     * Encodes a plain list of stacks in slot order; Minecraft writes a list of up to 256
     * slot-indexed entries.
     */
    public static final Codec<ItemContainerContents> CODEC = Codec.list(ItemStack.CODEC).xmap(ItemContainerContents::fromItems, c -> c.items);
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) { this.items = items; }

    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        List<ItemStack> l = new ArrayList<>();
        for (ItemStack s : stacks) l.add(s.copy());
        int last = l.size();
        while (last > 0 && l.get(last - 1).isEmpty()) last--;
        return last == 0 ? EMPTY : new ItemContainerContents(List.copyOf(l.subList(0, last)));
    }
    public void copyInto(NonNullList<ItemStack> out) { for (int i = 0; i < out.size(); i++) out.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY); }
    public ItemStack copyOne() { return items.isEmpty() ? ItemStack.EMPTY : items.get(0).copy(); }
    public Stream<ItemStack> stream() { return items.stream().map(ItemStack::copy); }
    public Stream<ItemStack> nonEmptyStream() { return items.stream().filter(s -> !s.isEmpty()).map(ItemStack::copy); }
    public Iterable<ItemStack> nonEmptyItems() { return items.stream().filter(s -> !s.isEmpty()).toList(); }
    // NeoForge's extension: slot view
    public int getSlots() { return items.size(); }
    public ItemStack getStackInSlot(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot).copy() : ItemStack.EMPTY; }
    @Override public boolean equals(Object o) {
        if (!(o instanceof ItemContainerContents c) || c.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), c.items.get(i))) return false;
        return true;
    }
    /**
     * Hashes only the slot count, where Minecraft hashes the stacks themselves.
     */
    @Override public int hashCode() { return items.size(); }
}
