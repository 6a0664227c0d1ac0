/*
 * Creates the dual dye recipe type and its serializer through two deferred registers under the
 * swem namespace. Init attaches both to the mod event bus so they are created during registration.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.forge.recipes.DualDyeRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RecipeSetup {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "swem");
    public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "swem");


    /**
     * RecipeType is an interface, so an empty anonymous instance serves as the unique type object,
     * compared by identity.
     */
    public static final RegistryObject<RecipeType<DualDyeRecipe>> DUAL_DYE_RECIPE_TYPE = TYPES.register("dual_dye", () -> new RecipeType<>() {});
    /**
     * SimpleCraftingRecipeSerializer builds each recipe from the DualDyeRecipe constructor
     * reference, so the recipe JSON carries no ingredients of its own.
     */
    public static final RegistryObject<SimpleCraftingRecipeSerializer<DualDyeRecipe>> DUAL_DYE_RECIPE_SERIALIZER = SERIALIZERS.register("dual_dye", () -> new SimpleCraftingRecipeSerializer<>(DualDyeRecipe::new));

    public static void init(IEventBus bus) {
        TYPES.register(bus);
        SERIALIZERS.register(bus);
    }
}
