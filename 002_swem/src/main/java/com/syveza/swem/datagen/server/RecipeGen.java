package com.syveza.swem.datagen.server;

import com.syveza.swem.features.ModFeatures;

import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.world.level.ItemLike;

/**
 * Recipes of the swem namespace. Every recipe must end up with a distinct id; one written without
 * an explicit id takes its output item's id.
 */
public class RecipeGen extends RecipeProvider {
    public RecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Public, so features in other packages can build their unlock criteria with it.
     */
    public static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return RecipeProvider.has(item);
    }

    @Override
    protected void buildRecipes(RecipeOutput builder, HolderLookup.Provider registries) {
        ModFeatures.streamDataGens().forEach(module -> module.genRecipes(this, builder, registries));
    }
}
