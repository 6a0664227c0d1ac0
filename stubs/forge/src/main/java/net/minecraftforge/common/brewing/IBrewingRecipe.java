// Stand-in for Forge's IBrewingRecipe: a brewing stand recipe (potion input + ingredient -> output).
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The result, or an empty stack if this recipe does not apply. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
