/*
 * A Forge recipe condition that passes only when an integer entry of RecipeControlConfig equals an
 * expected value. The entry is named by its path segments, taken from an IntValue or split from a
 * dotted string, and the nested Serializer moves that path and value to and from recipe JSON.
 */
package com.syveza.swem.forge.conditions;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.config.RecipeControlConfig;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class IntConfigCondition implements ICondition {

    public static final ResourceLocation ID = ModRef.res("recipe_control");

    private final List<String> path;

    private final int expected;

    public IntConfigCondition(ForgeConfigSpec.IntValue config, int expected) {
        this.path = config.getPath();
        this.expected = expected;
    }

    public IntConfigCondition(String path, int expected) {
        // split takes a regex, so the dot is escaped; "obtaining.obtainRosettes" becomes
        // [obtaining, obtainRosettes].
        this.path = Lists.newArrayList(path.split("\\."));
        this.expected = expected;
    }

    @Override
    public boolean test(ICondition.IContext context) {
        // SPEC must already be set, and the path must name an entry in it; the cast assumes that
        // entry is an int option.
        ForgeConfigSpec.IntValue configEntry = (ForgeConfigSpec.IntValue) RecipeControlConfig.SPEC.getValues().get(this.path);
        return configEntry.get().intValue() == this.expected;
    }

    @Override
    public ResourceLocation getID() {
        return ID;
    }

    public static class Serializer implements IConditionSerializer<IntConfigCondition> {

        public static final ResourceLocation ID = ModRef.res("recipe_control");

        @Override
        public void write(JsonObject json, IntConfigCondition condition) {
            // Joining with "." reverses the string constructor's split, so read rebuilds the same
            // path list from this JSON.
            json.addProperty("path", String.join(".", condition.path));
            json.addProperty("expected", condition.expected);
        }

        @Override
        public IntConfigCondition read(JsonObject json) {
            String path = json.get("path").getAsString();
            int value = json.get("expected").getAsInt();
            return new IntConfigCondition(path, value);
        }

        @Override
        public ResourceLocation getID() {
            return ID;
        }
    }
}
