// Stand-in for Forge's CraftingHelper: the registered condition serializers, and reading conditions from JSON.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> conditions = new HashMap<>();

    public static IConditionSerializer<?> register(IConditionSerializer<?> serializer) {
        ResourceLocation key = serializer.getID();
        if (conditions.containsKey(key)) throw new IllegalStateException("Duplicate recipe condition serializer: " + key);
        conditions.put(key, serializer);
        return serializer;
    }

    public static ICondition getCondition(JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        IConditionSerializer<?> serializer = conditions.get(type);
        if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + type);
        return serializer.read(json);
    }

    /** Whether every condition in the json's member (absent: none) holds. */
    public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
        if (!json.has(memberName)) return true;
        for (com.google.gson.JsonElement c : json.getAsJsonArray(memberName)) if (!getCondition(c.getAsJsonObject()).test(context)) return false;
        return true;
    }
}
