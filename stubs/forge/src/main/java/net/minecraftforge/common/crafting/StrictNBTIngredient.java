// Stand-in for Forge's StrictNBTIngredient: matches the given stack's item with exactly its NBT.
package net.minecraftforge.common.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class StrictNBTIngredient extends Ingredient {
    private final ItemStack stack;

    protected StrictNBTIngredient(ItemStack stack) {
        super(List.of(stack.copy()), null);
        this.stack = stack.copy();
    }

    public static StrictNBTIngredient of(ItemStack stack) { return new StrictNBTIngredient(stack); }

    @Override
    public boolean test(ItemStack input) { return input != null && ItemStack.isSameItemSameTags(stack, input); }
}
