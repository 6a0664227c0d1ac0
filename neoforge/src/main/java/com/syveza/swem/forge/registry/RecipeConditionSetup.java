/*
 * Registers the integer and boolean config recipe condition serializers with CraftingHelper when
 * the recipe serializer registry event fires. Recipe JSON can then gate entries on those
 * conditions.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.forge.conditions.BoolConfigCondition;
import com.syveza.swem.forge.conditions.IntConfigCondition;

import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RecipeConditionSetup {

    public static final IntConfigCondition.Serializer INT_CONFIG_CONDITION = new IntConfigCondition.Serializer();
    public static final BoolConfigCondition.Serializer BOOL_CONFIG_CONDITION = new BoolConfigCondition.Serializer();

    @SubscribeEvent
    public static void registerSerializers(RegisterEvent event) {
        // RegisterEvent fires once per registry. Keying on the recipe serializer registry runs
        // this lambda a single time rather than once for every registry, so each condition is
        // registered only once.
        event.register(ForgeRegistries.RECIPE_SERIALIZERS.getRegistryKey(), (helper) -> {
            CraftingHelper.register(INT_CONFIG_CONDITION);
            CraftingHelper.register(BOOL_CONFIG_CONDITION);
        });
    }
}
