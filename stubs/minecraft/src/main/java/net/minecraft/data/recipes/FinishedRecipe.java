// Stand-in for Minecraft's FinishedRecipe: a generated recipe (id, serializer type and builder contents) ready to be written.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.conditions.ICondition;

import javax.annotation.Nullable;
import java.util.List;
import java.util.Map;

public interface FinishedRecipe {
    ResourceLocation getId();
    @Nullable RecipeSerializer<?> getType();

    /** The recipe file. */
    JsonObject serializeRecipe();

    /** Its unlock advancement, if the builder was given unlock criteria. */
    @Nullable default AdvancementHolder advancement() { return null; }

    /** What a crafting builder was given: ingredients by key (shaped) or in order (shapeless). legacy: 1.20.1 file shape. */
    record Crafting(ResourceLocation getId, @Nullable RecipeSerializer<?> getType, String kind, @Nullable RecipeCategory category,
                    @Nullable ItemLike result, int count, @Nullable String group, List<String> pattern, Map<Character, Ingredient> key,
                    List<Ingredient> ingredients, Map<String, Criterion<?>> criteria, boolean legacy) implements FinishedRecipe {
        @Override
        @Nullable
        public AdvancementHolder advancement() {
            if (criteria.isEmpty()) return null;
            ResourceLocation id = getId.withPrefix("recipes/" + (category == null ? RecipeCategory.MISC : category).getFolderName() + "/");
            return new AdvancementHolder(id, Advancement.recipeUnlock(id, getId, criteria, legacy));
        }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = new JsonObject();
            // Minecraft 1.20.1's FinishedRecipe always has a serializer to name as its type; this
            // stub also allows a null serializer and then writes "minecraft:" plus kind, which is
            // how the shapeless builder here gets "minecraft:crafting_shapeless".
            json.addProperty("type", getType != null ? String.valueOf(BuiltInRegistries.RECIPE_SERIALIZER.getKey(getType)) : "minecraft:" + kind);
            if (category != null) json.addProperty("category", craftingCategory(category));
            if (group != null) json.addProperty("group", group);
            if (!pattern.isEmpty()) {
                JsonArray rows = new JsonArray();
                pattern.forEach(rows::add);
                json.add("pattern", rows);
                JsonObject keys = new JsonObject();
                key.forEach((c, i) -> keys.add(String.valueOf(c), ingredient(i)));
                json.add("key", keys);
            }
            if (!ingredients.isEmpty()) {
                JsonArray list = new JsonArray();
                ingredients.forEach(i -> list.add(ingredient(i)));
                json.add("ingredients", list);
            }
            if (result != null) {
                JsonObject out = new JsonObject();
                out.addProperty(legacy ? "item" : "id", String.valueOf(BuiltInRegistries.ITEM.getKey(result.asItem())));
                // Minecraft 1.20.1 writes count only when it is above 1, so a count of 0 or below
                // reaches the file here but not there.
                if (count != 1) out.addProperty("count", count);
                json.add("result", out);
            }
            return json;
        }

        private static String craftingCategory(RecipeCategory c) {
            return switch (c) {
                case BUILDING_BLOCKS -> "building";
                case TOOLS, COMBAT -> "equipment";
                case REDSTONE -> "redstone";
                default -> "misc";
            };
        }

        private static com.google.gson.JsonElement ingredient(Ingredient ingredient) {
            return ingredient.toJson();
        }
    }

    /** NeoForge: a recipe that loads only when its conditions hold ("neoforge:conditions" in its file). */
    record Conditional(FinishedRecipe recipe, List<ICondition> conditions) implements FinishedRecipe {
        @Override public ResourceLocation getId() { return recipe.getId(); }
        @Override @Nullable public RecipeSerializer<?> getType() { return recipe.getType(); }
        @Override @Nullable public AdvancementHolder advancement() { return recipe.advancement(); }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = new JsonObject();
            json.add("neoforge:conditions", ICondition.toJson(conditions));
            recipe.serializeRecipe().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            return json;
        }
    }
}
