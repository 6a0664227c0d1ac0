// Stand-in for Minecraft's FinishedRecipe: a generated recipe (id, serializer type and builder contents) ready to be written.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;
import java.util.List;
import java.util.Map;

public interface FinishedRecipe {
    ResourceLocation getId();
    @Nullable RecipeSerializer<?> getType();

    /** What a crafting builder was given: ingredients by key (shaped) or in order (shapeless). */
    record Crafting(ResourceLocation getId, @Nullable RecipeSerializer<?> getType, String kind, @Nullable RecipeCategory category,
                    @Nullable ItemLike result, int count, @Nullable String group, List<String> pattern, Map<Character, Ingredient> key,
                    List<Ingredient> ingredients, Map<String, Criterion<?>> criteria) implements FinishedRecipe {}
}
