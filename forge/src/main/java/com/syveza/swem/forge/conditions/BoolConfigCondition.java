/*
 * Recipe condition that passes when a boolean entry of RecipeControlConfig equals an expected
 * value. The dotted path is split into segments once, and test looks up that segment list in the
 * config spec's values. The nested Serializer writes the path and the expected flag to JSON and
 * reads them back.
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

/**
 * Recipe condition that passes when the RecipeControlConfig boolean at path equals expected.
 */
public class BoolConfigCondition implements ICondition {

    public static final ResourceLocation ID = ModRef.res("recipe_control_bool");

    private final List<String> path;

    private final boolean expected;

    public BoolConfigCondition(String path, boolean expected) {
        // Splitting on a literal dot turns "a.b" into the segments "a" and "b", which test uses as
        // a nested path.
        this.path = Lists.newArrayList(path.split("\\."));
        this.expected = expected;
    }

    @Override
    public boolean test(ICondition.IContext context) {
        // The path must name a boolean entry, since the value found there is cast to BooleanValue.
        ForgeConfigSpec.BooleanValue configEntry = (ForgeConfigSpec.BooleanValue) RecipeControlConfig.SPEC.getValues().get(this.path);
        return configEntry.get() == this.expected;
    }

    @Override
    public ResourceLocation getID() {
        return ID;
    }

    public static class Serializer implements IConditionSerializer<BoolConfigCondition> {

        @Override
        public void write(JsonObject json, BoolConfigCondition condition) {
            // Rejoining with dots reverses the constructor's split, so read restores the same
            // path.
            json.addProperty("path", String.join(".", condition.path));
            json.addProperty("expected", condition.expected);
        }

        @Override
        public BoolConfigCondition read(JsonObject json) {
            // The JSON must contain both "path" and "expected".
            return new BoolConfigCondition(json.get("path").getAsString(), json.get("expected").getAsBoolean());
        }

        @Override
        public ResourceLocation getID() {
            return ID;
        }
    }
}
