// Stand-in for NeoForge's ConditionalOps: the "neoforge:conditions" of a data entry, each read by the codec registered
// under its "type"; the entry loads only when all of them hold.
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ConditionalOps {
    public static final String DEFAULT_CONDITIONS_KEY = "neoforge:conditions";

    public static boolean conditionsMatch(JsonObject json) {
        if (!json.has(DEFAULT_CONDITIONS_KEY)) return true;
        for (JsonElement c : json.getAsJsonArray(DEFAULT_CONDITIONS_KEY)) {
            ResourceLocation type = ResourceLocation.parse(c.getAsJsonObject().get("type").getAsString());
            MapCodec<? extends ICondition> codec = NeoForgeRegistries.CONDITION_SERIALIZERS.get(type);
            if (codec == null) throw new IllegalStateException("Unknown condition type " + type);
            if (!codec.codec().parse(JsonOps.INSTANCE, c).getOrThrow().test(ICondition.IContext.EMPTY)) return false;
        }
        return true;
    }
}
