// Stand-in for Minecraft's RecipeManager: the loaded recipes, looked up by type and input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) { byId.clear(); for (RecipeHolder<?> r : recipes) byId.put(r.id(), r); }
    public void addRecipe(RecipeHolder<?> recipe) { byId.put(recipe.id(), recipe); }
    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
    public List<RecipeHolder<?>> getRecipes() { return new ArrayList<>(byId.values()); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        for (RecipeHolder<?> r : byId.values()) if (r.value().getType() == type) out.add((RecipeHolder<T>) r);
        return out;
    }
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        // Unlike Minecraft 1.21, which returns empty for an all-empty input before testing any
        // recipe, this loop tests every recipe of the type, in insertion order, even against an
        // empty grid.
        for (RecipeHolder<T> r : getAllRecipesFor(type)) if (r.value().matches(input, level)) return Optional.of(r);
        return Optional.empty();
    }
    /** 1.20.1 form: the first recipe of the type that matches the container. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Recipe<?>> Optional<T> m_44015_(RecipeType<T> type, Container container, Level level) {
        for (RecipeHolder<?> r : byId.values()) {
            if (r.value().getType() == type && ((Recipe) r.value()).m_5818_(container, level)) return Optional.of((T) r.value());
        }
        return Optional.empty();
    }
}
