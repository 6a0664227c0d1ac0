// Stand-in for Minecraft's RecipeOutput: (1.21) receives generated recipes with their unlock advancement.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;

public interface RecipeOutput {
    void accept(ResourceLocation id, FinishedRecipe recipe, @Nullable AdvancementHolder advancement);

    default Advancement.Builder advancement() { return Advancement.Builder.advancement(); }
}
