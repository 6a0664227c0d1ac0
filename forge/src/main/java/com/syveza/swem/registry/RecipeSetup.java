/*
 * Registers the dual_dye recipe type and its serializer in two deferred registers, and init
 * attaches both to the given event bus. The shared name causes no clash because each entry lives
 * in a different registry.
 */
package com.syveza.swem.registry;

import com.syveza.swem.recipes.DualDyeRecipe;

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
     * The empty anonymous class is enough, since each RecipeType only has to be a distinct
     * instance that recipes and lookups can refer to.
     */
    public static final RegistryObject<RecipeType<DualDyeRecipe>> DUAL_DYE_RECIPE_TYPE = TYPES.register("dual_dye", () -> new RecipeType<DualDyeRecipe>() {});


    /**
     * The serializer builds each DualDyeRecipe from its constructor alone, so these recipes carry
     * no extra ingredient or result data.
     */
    public static final RegistryObject<SimpleCraftingRecipeSerializer<DualDyeRecipe>> DUAL_DYE_RECIPE_SERIALIZER = SERIALIZERS.register("dual_dye", () -> new SimpleCraftingRecipeSerializer<>(DualDyeRecipe::new));

    public static void init(IEventBus bus) {
        TYPES.register(bus);
        SERIALIZERS.register(bus);
    }
}
