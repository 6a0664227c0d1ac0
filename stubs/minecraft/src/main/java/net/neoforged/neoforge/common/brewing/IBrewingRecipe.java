// Stand-in for NeoForge's IBrewingRecipe: a brewing-stand recipe (input bottle + ingredient -> output).
// Lives in stubs/minecraft because PotionBrewing.Builder.addRecipe takes it.
package net.neoforged.neoforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
