// Stand-in for Minecraft's ShapedRecipe: a pattern of ingredients (by key) that matches the grid at any offset, or
// mirrored, with every other slot empty. Read from its data-pack JSON in both shapes: the 1.20.1 result
// {"item", "count"} and the 1.21 result {"id", "count"}; an ingredient is {"item"}, {"tag"} or a list of items.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override public CraftingBookCategory category() { return category; }
    @Override public NonNullList<Ingredient> getIngredients() { return ingredients; }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    @Override public boolean m_8004_(int w, int h) { return w >= width && h >= height; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPED_RECIPE; }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        for (int dx = 0; dx <= input.width() - width; dx++)
            for (int dy = 0; dy <= input.height() - height; dy++)
                if (matches(input, dx, dy, false) || matches(input, dx, dy, true)) return true;
        return false;
    }

    private boolean matches(CraftingInput input, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx, py = y - dy;
                Ingredient want = Ingredient.EMPTY;
                if (px >= 0 && py >= 0 && px < width && py < height) want = ingredients.get((mirrored ? width - 1 - px : px) + py * width);
                if (!want.test(input.getItem(x, y))) return false;
            }
        }
        return true;
    }

    /** A serializer's codec that reads the recipe from JSON (written by the data providers, not by this codec). */
    static <R extends Recipe<?>> MapCodec<R> jsonCodec(Function<JsonObject, R> read) {
        return new MapCodec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                if (ops != JsonOps.INSTANCE) return DataResult.error(() -> "Recipes are read from JSON");
                JsonObject json = new JsonObject();
                input.forEach((k, v) -> json.add(k, (JsonElement) v));
                try {
                    return DataResult.success(read.apply(json));
                } catch (RuntimeException e) {
                    return DataResult.error(e::toString);
                }
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(R input, DynamicOps<T> ops, Map<String, T> prefix) {
                return DataResult.error(() -> "Recipes are written by their builders");
            }
        };
    }

    static CraftingBookCategory category(JsonObject json) {
        return CraftingBookCategory.CODEC.parse(JsonOps.INSTANCE, json.has("category") ? json.get("category") : new com.google.gson.JsonPrimitive("misc")).getOrThrow();
    }

    static Ingredient ingredient(JsonElement json) {
        if (json.isJsonArray()) {
            List<ItemStack> stacks = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) stacks.addAll(List.of(ingredient(e).getItems()));
            if (stacks.isEmpty()) throw new IllegalArgumentException("Item array cannot be empty, at least one item must be defined");
            return Ingredient.of(stacks.stream());
        }
        JsonObject o = json.getAsJsonObject();
        if (o.has("tag")) return Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())));
        return Ingredient.of(BuiltInRegistries.ITEM.get(ResourceLocation.parse(o.get("item").getAsString())));
    }

    static ItemStack result(JsonObject json) {
        String id = (json.has("id") ? json.get("id") : json.get("item")).getAsString();
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    static ShapedRecipe fromJson(JsonObject json) {
        List<String> pattern = new ArrayList<>();
        for (JsonElement row : json.getAsJsonArray("pattern")) pattern.add(row.getAsString());
        int w = pattern.get(0).length(), h = pattern.size();
        JsonObject key = json.getAsJsonObject("key");
        NonNullList<Ingredient> ingredients = NonNullList.withSize(w * h, Ingredient.EMPTY);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                String symbol = String.valueOf(pattern.get(y).charAt(x));
                if (symbol.equals(" ")) continue;
                if (!key.has(symbol)) throw new IllegalArgumentException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                ingredients.set(x + y * w, ingredient(key.get(symbol)));
            }
        }
        return new ShapedRecipe(category(json), w, h, ingredients, result(json.getAsJsonObject("result")));
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<ShapedRecipe> CODEC = jsonCodec(ShapedRecipe::fromJson);

        @Override public MapCodec<ShapedRecipe> codec() { return CODEC; }
    }
}
