// Stand-in for Minecraft 1.21's ItemAttributeModifiers: attribute modifiers an item applies per slot group.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers, boolean showInTooltip) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);

    public static Builder builder() { return new Builder(); }

    /** A copy with the modifier added (replacing one with the same attribute and id). */
    public ItemAttributeModifiers withModifierAdded(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        List<Entry> list = new ArrayList<>();
        // Keeps an old entry unless its attribute and whole modifier equal the new ones, so a
        // same-id modifier with another amount survives; Minecraft drops every entry with the same
        // attribute and modifier id.
        for (Entry e : modifiers) if (!(e.attribute().equals(attribute) && e.modifier().equals(modifier))) list.add(e);
        list.add(new Entry(attribute, modifier, slot));
        return new ItemAttributeModifiers(List.copyOf(list), showInTooltip);
    }
    public ItemAttributeModifiers withTooltip(boolean show) { return new ItemAttributeModifiers(modifiers, show); }
    public void forEach(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        for (Entry e : modifiers) if (e.slot().test(slot)) action.accept(e.attribute(), e.modifier());
    }
    public double compute(double base, EquipmentSlot slot) {
        double v = base;
        for (Entry e : modifiers) {
            if (!e.slot().test(slot)) continue;
            double a = e.modifier().amount();
            switch (e.modifier().operation()) {
                case ADD_VALUE -> v += a;
                case ADD_MULTIPLIED_BASE -> v += a * base;
                case ADD_MULTIPLIED_TOTAL -> v += a * v;
            }
        }
        return v;
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {}

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();
        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) { entries.add(new Entry(attribute, modifier, slot)); return this; }
        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries), true); }
    }
}
