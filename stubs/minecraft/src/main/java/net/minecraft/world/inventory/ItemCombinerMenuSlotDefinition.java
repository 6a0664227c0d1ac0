// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition: positions and filters of an item-combiner menu's input slots and its result slot.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class ItemCombinerMenuSlotDefinition {
    private final List<SlotDefinition> slots;
    private final SlotDefinition resultSlot;

    ItemCombinerMenuSlotDefinition(List<SlotDefinition> slots, SlotDefinition resultSlot) { this.slots = slots; this.resultSlot = resultSlot; }

    public static Builder create() { return new Builder(); }
    public static Builder m_266303_() { return create(); }

    public List<SlotDefinition> getSlots() { return slots; }
    public SlotDefinition getSlot(int i) { return slots.get(i); }
    public SlotDefinition getResultSlot() { return resultSlot; }
    public int getNumOfInputSlots() { return slots.size(); }
    /**
     * Counts the input slots in this stub, while Minecraft returns the result slot's own
     * slotIndex; the two differ when withResultSlot is given an index other than the input count.
     */
    public int getResultSlotIndex() { return getNumOfInputSlots(); }
    public List<Integer> getInputSlotIndexes() { List<Integer> l = new ArrayList<>(); for (SlotDefinition s : slots) l.add(s.slotIndex()); return l; }

    public record SlotDefinition(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {}

    public static class Builder {
        private final List<SlotDefinition> slots = new ArrayList<>();
        private SlotDefinition resultSlot = new SlotDefinition(0, 0, 0, s -> false);

        public Builder withSlot(int index, int x, int y, Predicate<ItemStack> mayPlace) { slots.add(new SlotDefinition(index, x, y, mayPlace)); return this; }
        public Builder m_266197_(int index, int x, int y, Predicate<ItemStack> mayPlace) { return withSlot(index, x, y, mayPlace); }
        public Builder withResultSlot(int index, int x, int y) { resultSlot = new SlotDefinition(index, x, y, s -> false); return this; }
        public Builder m_266198_(int index, int x, int y) { return withResultSlot(index, x, y); }
        public ItemCombinerMenuSlotDefinition build() { return new ItemCombinerMenuSlotDefinition(slots, resultSlot); }
        public ItemCombinerMenuSlotDefinition m_266441_() { return build(); }
    }
}
