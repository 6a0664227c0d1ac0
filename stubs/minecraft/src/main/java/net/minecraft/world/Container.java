// Stand-in for Minecraft's Container: an indexed set of item stacks. Implement either the official or the
// SRG name of each method; each official default calls the SRG one, whose default is the base behaviour.
package net.minecraft.world;

import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int LARGE_MAX_STACK_SIZE = 99;
    int DEFAULT_DISTANCE_BUFFER = 4;

    /**
     * Size, isEmpty, getItem, removeItem, removeItemNoUpdate, setItem, setChanged and stillValid
     * are abstract in Minecraft; here each has a default, so an implementor that overrides none
     * still compiles.
     */
    default int getContainerSize() { return m_6643_(); }
    default int m_6643_() { return 0; }
    default boolean isEmpty() { return m_7983_(); }
    default boolean m_7983_() { for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false; return true; }
    default ItemStack getItem(int index) { return m_8020_(index); }
    default ItemStack m_8020_(int index) { return ItemStack.EMPTY; }
    default ItemStack removeItem(int index, int count) { return m_7407_(index, count); }
    default ItemStack m_7407_(int index, int count) {
        ItemStack s = getItem(index);
        if (s.isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack out = s.split(count);
        setChanged();
        return out;
    }
    default ItemStack removeItemNoUpdate(int index) { return m_8016_(index); }
    default ItemStack m_8016_(int index) { ItemStack s = getItem(index); setItem(index, ItemStack.EMPTY); return s; }
    default void setItem(int index, ItemStack stack) { m_6836_(index, stack); }
    default void m_6836_(int index, ItemStack stack) {}
    default int getMaxStackSize() { return m_6893_(); }
    default int m_6893_() { return 64; }
    default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    default void setChanged() { m_6596_(); }
    default void m_6596_() {}
    default boolean stillValid(Player player) { return m_6542_(player); }
    default boolean m_6542_(Player player) { return true; }
    default void startOpen(Player player) { m_5856_(player); }
    default void m_5856_(Player player) {}
    default void stopOpen(Player player) { m_5785_(player); }
    default void m_5785_(Player player) {}
    default boolean canPlaceItem(int index, ItemStack stack) { return m_7013_(index, stack); }
    default boolean m_7013_(int index, ItemStack stack) { return true; }
    default boolean canTakeItem(Container target, int index, ItemStack stack) { return true; }
    default void clearContent() { m_6211_(); }
    default void m_6211_() { for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY); }
    default int countItem(Item item) { int n = 0; for (int i = 0; i < getContainerSize(); i++) if (getItem(i).is(item)) n += getItem(i).getCount(); return n; }
    default int m_18947_(Item item) { return countItem(item); }
    default boolean hasAnyOf(Set<Item> items) { return hasAnyMatching(s -> !s.isEmpty() && items.contains(s.getItem())); }
    default boolean m_18949_(Set<Item> items) { return hasAnyOf(items); }
    default boolean hasAnyMatching(Predicate<ItemStack> test) { for (int i = 0; i < getContainerSize(); i++) if (test.test(getItem(i))) return true; return false; }

    static boolean stillValidBlockEntity(BlockEntity be, Player player) { return stillValidBlockEntity(be, player, DEFAULT_DISTANCE_BUFFER); }
    static boolean m_272074_(BlockEntity be, Player player) { return stillValidBlockEntity(be, player); }
    static boolean stillValidBlockEntity(BlockEntity be, Player player, int buffer) {
        if (be.getLevel() == null || be.getLevel().getBlockEntity(be.getBlockPos()) != be) return false;
        double r = 4.5 + buffer;
        return player.distanceToSqr(be.getBlockPos().getX() + 0.5, be.getBlockPos().getY() + 0.5, be.getBlockPos().getZ() + 0.5) <= r * r;
    }
}
