// Stand-in for NeoForge's LootModifierManager: loads the global loot modifiers listed in
// data/<ns>/loot_modifiers/global_loot_modifiers.json of the given resource roots, and applies them to every loot roll
// (through Minecraft's LootTable.lootModifier hook).
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers = List.of();

    public static List<IGlobalLootModifier> getAllLootMods() { return modifiers; }

    // roots: folders holding data/ (e.g. a mod's resources). Later roots' lists replace earlier ones when "replace" is true.
    public static void load(List<Path> roots) {
        Map<ResourceLocation, IGlobalLootModifier> loaded = new LinkedHashMap<>();
        for (Path root : roots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(data)) {
                for (Path ns : namespaces) {
                    // Reads this list from every namespace folder, unlike NeoForge, which reads
                    // global_loot_modifiers.json only from the neoforge namespace.
                    JsonObject list = read(ns.resolve("loot_modifiers/global_loot_modifiers.json"));
                    if (list == null) continue;
                    if (list.has("replace") && list.get("replace").getAsBoolean()) loaded.clear();
                    for (JsonElement entry : list.getAsJsonArray("entries")) {
                        ResourceLocation id = ResourceLocation.parse(entry.getAsString());
                        JsonObject json = read(root.resolve("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json"));
                        if (json == null) throw new IllegalStateException("Missing loot modifier " + id);
                        // A modifier that fails to decode throws here, where NeoForge logs a
                        // warning and skips that entry.
                        IGlobalLootModifier mod = decode(json);
                        // Putting an id again keeps its first position in the map, unlike
                        // NeoForge, which moves a repeated entry to the end of the order.
                        if (mod != null) loaded.put(id, mod);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        modifiers = List.copyOf(loaded.values());
        LootTable.lootModifier = LootModifierManager::apply;
    }

    private static JsonObject read(Path file) throws IOException {
        if (!Files.isRegularFile(file)) return null;
        try (Reader r = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // Null when one of its "neoforge:conditions" fails.
    @SuppressWarnings("unchecked")
    private static IGlobalLootModifier decode(JsonObject json) {
        if (json.has("neoforge:conditions")) {
            for (JsonElement c : json.getAsJsonArray("neoforge:conditions")) {
                ResourceLocation type = ResourceLocation.parse(c.getAsJsonObject().get("type").getAsString());
                MapCodec<? extends ICondition> codec = NeoForgeRegistries.CONDITION_SERIALIZERS.get(type);
                if (codec == null) throw new IllegalStateException("Unknown condition type " + type);
                if (!codec.codec().parse(JsonOps.INSTANCE, c).getOrThrow().test(ICondition.IContext.EMPTY)) return null;
            }
        }
        ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
        MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(type);
        if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type);
        return codec.codec().parse(JsonOps.INSTANCE, json).getOrThrow();
    }

    private static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier mod : modifiers) loot = mod.apply(loot, context);
        return loot;
    }
}
