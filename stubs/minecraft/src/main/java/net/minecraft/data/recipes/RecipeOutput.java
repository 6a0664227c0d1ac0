// Stand-in for Minecraft's RecipeOutput: (1.21) receives generated recipes with their unlock advancement.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.conditions.ICondition;

import javax.annotation.Nullable;
import java.util.List;

public interface RecipeOutput {
    void accept(ResourceLocation id, FinishedRecipe recipe, @Nullable AdvancementHolder advancement);

    default Advancement.Builder advancement() { return Advancement.Builder.advancement(); }

    /** NeoForge: an output whose recipes are written with these load conditions. */
    default RecipeOutput withConditions(ICondition... conditions) {
        return (id, recipe, advancement) -> accept(id, new FinishedRecipe.Conditional(recipe, List.of(conditions)), advancement);
    }
}
