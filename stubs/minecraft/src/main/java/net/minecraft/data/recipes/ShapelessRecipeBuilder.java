// Stand-in for Minecraft's ShapelessRecipeBuilder: a shapeless crafting recipe (ingredient list) for generated data.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShapelessRecipeBuilder extends CraftingRecipeBuilder<ShapelessRecipeBuilder> {
    private final List<Ingredient> ingredients = new ArrayList<>();

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) { return shapeless(category, result, 1); }
    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) { return shapeless(category, result); }
    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }
    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { return shapeless(category, result, count); }

    public ShapelessRecipeBuilder requires(TagKey<Item> tag) { return requires(Ingredient.of(tag)); }
    public ShapelessRecipeBuilder m_206419_(TagKey<Item> tag) { return requires(tag); }
    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }
    public ShapelessRecipeBuilder m_126209_(ItemLike item) { return requires(item); }
    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) { return requires(Ingredient.of(item), quantity); }
    public ShapelessRecipeBuilder requires(Ingredient ingredient) { return requires(ingredient, 1); }
    public ShapelessRecipeBuilder m_126184_(Ingredient ingredient) { return requires(ingredient); }

    public ShapelessRecipeBuilder requires(Ingredient ingredient, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(ingredient);
        return this;
    }

    @Override
    protected FinishedRecipe finish(ResourceLocation id, boolean legacy) {
        return new FinishedRecipe.Crafting(id, null, "crafting_shapeless", category, result, count, group, List.of(), Map.of(),
                List.copyOf(ingredients), java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(criteria)), legacy);
    }
}
