// Stand-in for Minecraft's RecipeProvider: collects recipes from buildRecipes and writes them as recipe JSON files.
package net.minecraft.data.recipes;

import com.mojang.serialization.JsonOps;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<ResourceLocation, FinishedRecipe> recipes = new LinkedHashMap<>();

    /** 1.20.1 form: files go to data/<ns>/recipes/. */
    public RecipeProvider(PackOutput output) { this(output, CompletableFuture.completedFuture(null), "recipes"); }

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) { this(output, registries, "recipe"); }

    private RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String folder) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, folder);
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, folder.equals("recipes") ? "advancements" : "advancement");
        this.registries = registries;
    }

    /** The recipes gathered by the last run, by id. */
    public Map<ResourceLocation, FinishedRecipe> getRecipes() { return recipes; }

    /** Gathers the recipes from buildRecipes and writes each as data/<ns>/recipe(s)/<path>.json. */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            recipes.clear();
            List<AdvancementHolder> advancements = new ArrayList<>();
            buildRecipes((id, recipe, advancement) -> {
                if (recipes.put(id, recipe) != null) throw new IllegalStateException("Duplicate recipe " + id);
                if (advancement != null || (advancement = recipe.advancement()) != null) advancements.add(advancement);
            }, provider);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            recipes.forEach((id, recipe) -> writes.add(DataProvider.saveStable(output, recipe.serializeRecipe(), recipePathProvider.json(id))));
            for (AdvancementHolder a : advancements)
                writes.add(DataProvider.saveStable(output, Advancement.CODEC.encodeStart(JsonOps.INSTANCE, a.value()).getOrThrow(), advancementPathProvider.json(a.id())));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    // NeoForge: the form that also gets the registries.
    protected void buildRecipes(RecipeOutput output, HolderLookup.Provider registries) { buildRecipes(output); }
    protected void buildRecipes(RecipeOutput output) { buildRecipes((Consumer<FinishedRecipe>) r -> output.accept(r.getId(), r, null)); }
    protected void buildRecipes(Consumer<FinishedRecipe> output) { m_245200_(output); }
    /**
     * Minecraft declares buildRecipes abstract, but here the chain ends in this empty body, so a
     * subclass that overrides none of the forms compiles and generates no recipes.
     */
    protected void m_245200_(Consumer<FinishedRecipe> output) {}

    public static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) { return InventoryChangeTrigger.TriggerInstance.hasItems(item); }
    public static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) { return InventoryChangeTrigger.TriggerInstance.m_43199_(item); }

    public static Criterion<InventoryChangeTrigger.TriggerInstance> has(TagKey<Item> tag) {
        return new Criterion<>(net.minecraft.advancements.CriteriaTriggers.INVENTORY_CHANGED, m_206406_(tag));
    }
    public static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) {
        return new InventoryChangeTrigger.TriggerInstance(List.of(ItemPredicate.Builder.item().of(tag).build()));
    }

    @Override public String getName() { return "Recipes"; }
}
