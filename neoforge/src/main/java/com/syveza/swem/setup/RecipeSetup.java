/*
 * Registers the dual_dye recipe type and its serializer in the swem namespace through two deferred
 * registers, which init attaches to the mod event bus.
 */
package com.syveza.swem.setup;

import com.syveza.swem.recipes.DualDyeRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RecipeSetup {
    public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, "swem");
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "swem");

    /**
     * The anonymous subclass overrides nothing, because RecipeType has no abstract methods; the
     * new instance serves only as the type's identity.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<DualDyeRecipe>> DUAL_DYE_RECIPE_TYPE = TYPES.register("dual_dye", () -> new RecipeType<DualDyeRecipe>() {});
    /**
     * SimpleCraftingRecipeSerializer builds each recipe by passing the crafting book category it
     * reads to DualDyeRecipe::new.
     */
    public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<DualDyeRecipe>> DUAL_DYE_RECIPE_SERIALIZER = SERIALIZERS.register("dual_dye", () -> new SimpleCraftingRecipeSerializer<>(DualDyeRecipe::new));


    /**
     * The holders above resolve to real objects only after these registers have been attached and
     * the bus has run registration.
     */
    public static void init(IEventBus bus) {
        TYPES.register(bus);
        SERIALIZERS.register(bus);
    }
}
