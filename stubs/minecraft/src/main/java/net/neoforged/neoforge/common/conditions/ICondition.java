// Stand-in for NeoForge's ICondition: a load condition on data (recipes, loot modifiers...), written with its codec.
// (Kept beside the game's stand-in, since NeoForge's RecipeOutput.withConditions names it.)
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    boolean test(IContext context);

    MapCodec<? extends ICondition> codec();

    /** The "neoforge:conditions" array: each condition's fields under the "type" its codec is registered as. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static JsonArray toJson(List<ICondition> conditions) {
        Registry<MapCodec<? extends ICondition>> types = (Registry) BuiltInRegistries.REGISTRY.get(ResourceLocation.fromNamespaceAndPath("neoforge", "condition_codecs"));
        JsonArray arr = new JsonArray();
        for (ICondition c : conditions) {
            MapCodec<ICondition> codec = (MapCodec<ICondition>) c.codec();
            JsonObject o = new JsonObject();
            o.addProperty("type", String.valueOf(types.getKey(codec)));
            codec.codec().encodeStart(JsonOps.INSTANCE, c).getOrThrow().getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            arr.add(o);
        }
        return arr;
    }

    interface IContext {
        IContext EMPTY = new IContext() {};
    }
}
