// Stand-in for Minecraft's UniformGenerator: a loot number drawn uniformly between two bounds.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) { return new UniformGenerator(ConstantValue.exactly(min), ConstantValue.exactly(max)); }

    @Override public float getFloat(LootContext context) {
        float lo = min.getFloat(context), hi = max.getFloat(context);
        return lo >= hi ? lo : lo + context.getRandom().nextFloat() * (hi - lo);
    }

    @Override public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.add("min", min.toJson());
        json.add("max", max.toJson());
        return json;
    }

    @Override public int getInt(LootContext context) {
        int lo = min.getInt(context), hi = max.getInt(context);
        return lo >= hi ? lo : lo + context.getRandom().nextInt(hi - lo + 1);
    }
}
