// Stand-in for Forge's LootModifierManager: loads the global loot modifiers listed in
// data/forge/loot_modifiers/global_loot_modifiers.json of the data packs (the class path's roots holding data/), each read by
// the codec registered under its "type", and applies them to every loot roll (through Minecraft's LootTable.lootModifier hook).
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers = List.of();

    public static List<IGlobalLootModifier> getAllLootMods() { return modifiers; }

    // Lists of later roots add to earlier ones, unless "replace" is true.
    public static void load() {
        List<java.nio.file.Path> roots = ReloadableServerResources.packRoots();
        Map<ResourceLocation, JsonObject> files = new LinkedHashMap<>();
        ReloadableServerResources.forEachJson(roots, List.of("loot_modifiers"), files::put);
        List<ResourceLocation> listed = new ArrayList<>();
        ReloadableServerResources.forEachJson(roots, List.of("loot_modifiers"), (id, json) -> {
            if (!id.equals(new ResourceLocation("forge", "global_loot_modifiers"))) return;
            if (json.has("replace") && json.get("replace").getAsBoolean()) listed.clear();
            for (JsonElement e : json.getAsJsonArray("entries")) listed.add(new ResourceLocation(e.getAsString()));
        });
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        for (ResourceLocation id : listed) {
            JsonObject json = files.get(id);
            // A listed id with no file, an unknown type or a failed parse throws here and stops
            // the load, whereas Forge's manager logs a warning and skips that modifier.
            if (json == null) throw new IllegalStateException("Missing loot modifier " + id);
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
            if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type + " in " + id);
            loaded.add(codec.parse(JsonOps.INSTANCE, json).getOrThrow());
        }
        modifiers = List.copyOf(loaded);
        LootTable.lootModifier = LootModifierManager::apply;
    }

    private static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier mod : modifiers) loot = mod.apply(loot, context);
        return loot;
    }
}
