// Stand-in for Minecraft's ShapelessRecipe: its ingredients, each matched by one non-empty slot of the grid, in any order.
// Read from its data-pack JSON (see ShapedRecipe for the shapes of results and ingredients).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override public CraftingBookCategory category() { return category; }
    @Override public NonNullList<Ingredient> getIngredients() { return ingredients; }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    @Override public boolean m_8004_(int w, int h) { return w * h >= ingredients.size(); }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPELESS_RECIPE; }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack s : input.items()) if (!s.isEmpty()) stacks.add(s);
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
    }

    // Whether stacks from index i on can each take a distinct unused ingredient that accepts it.
    private boolean assign(List<ItemStack> stacks, int i, boolean[] used) {
        if (i == stacks.size()) return true;
        for (int j = 0; j < ingredients.size(); j++) {
            if (used[j] || !ingredients.get(j).test(stacks.get(i))) continue;
            used[j] = true;
            if (assign(stacks, i + 1, used)) return true;
            used[j] = false;
        }
        return false;
    }

    static ShapelessRecipe fromJson(JsonObject json) {
        NonNullList<Ingredient> ingredients = NonNullList.create();
        for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(ShapedRecipe.ingredient(e));
        // Minecraft also rejects a shapeless recipe with more ingredients than the crafting grid
        // holds. This reader accepts any number, and such a recipe can only match an input with
        // that many filled slots.
        if (ingredients.isEmpty()) throw new IllegalArgumentException("No ingredients for shapeless recipe");
        return new ShapelessRecipe(ShapedRecipe.category(json), ShapedRecipe.result(json.getAsJsonObject("result")), ingredients);
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        private static final MapCodec<ShapelessRecipe> CODEC = ShapedRecipe.jsonCodec(ShapelessRecipe::fromJson);

        @Override public MapCodec<ShapelessRecipe> codec() { return CODEC; }
    }
}
