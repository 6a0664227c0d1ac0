// Stand-in for NeoForge's DataComponentIngredient: matches items that carry given data components
// (strict: exactly the same components; otherwise: at least the reference's component values).
package net.neoforged.neoforge.common.crafting;

import java.util.List;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class DataComponentIngredient extends Ingredient {
    private final ItemStack reference;
    private final boolean strict;

    private DataComponentIngredient(ItemStack reference, boolean strict) {
        super(List.of(reference), null);
        this.reference = reference.copy();
        this.strict = strict;
    }

    public static Ingredient of(boolean strict, ItemStack stack) { return new DataComponentIngredient(stack, strict); }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null || !ItemStack.isSameItem(stack, reference)) return false;
        if (strict) return ItemStack.isSameItemSameComponents(stack, reference);
        for (DataComponentType<?> type : BuiltInRegistries.DATA_COMPONENT_TYPE)
            if (reference.has(type) && !Objects.equals(reference.get(type), stack.get(type))) return false;
        return true;
    }
}
