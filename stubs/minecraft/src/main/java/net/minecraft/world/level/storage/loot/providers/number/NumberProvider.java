// Stand-in for Minecraft's NumberProvider: a (possibly random) number rolled in a loot context.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    float getFloat(LootContext context);

    default int getInt(LootContext context) { return Math.round(getFloat(context)); }

    /** The provider as loot table JSON. */
    JsonElement toJson();
}
