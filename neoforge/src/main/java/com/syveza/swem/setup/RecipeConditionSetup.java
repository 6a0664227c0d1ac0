/*
 * Registers the codecs for two recipe load conditions in the swem namespace, so recipe data can
 * name them as swem:recipe_control.int and swem:recipe_control.bool. The entries are created only
 * after init has attached the register to the mod event bus.
 */
package com.syveza.swem.setup;

import com.syveza.swem.conditions.BoolConfigCondition;
import com.syveza.swem.conditions.IntConfigCondition;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class RecipeConditionSetup {
    public static final DeferredRegister<MapCodec<? extends ICondition>> REGISTRY = DeferredRegister.create(NeoForgeRegistries.CONDITION_SERIALIZERS, "swem");

    /**
     * The supplier returns the codec that already exists on the condition class, so the registry
     * only records it under this name.
     */
    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<IntConfigCondition>> INT_CONFIG_CONDITION = REGISTRY.register("recipe_control.int", () -> IntConfigCondition.CODEC);
    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<BoolConfigCondition>> BOOL_CONFIG_CONDITION = REGISTRY.register("recipe_control.bool", () -> BoolConfigCondition.CODEC);

    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }
}
