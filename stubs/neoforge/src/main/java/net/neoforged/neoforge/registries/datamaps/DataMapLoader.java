// Stand-in for NeoForge's DataMapLoader: reads the data maps of the data packs (the class path's roots holding data/),
// data/<ns>/data_maps/<registry>/<name>.json = {"replace": bool, "values": {"<entry id>": value}}, for the data map types
// known here (NeoForge's compostables), each value read by its type's codec. As NeoForge's composter does, the
// composter's chances come from the compostables map.
package net.neoforged.neoforge.registries.datamaps;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.ComposterBlock;
import net.neoforged.neoforge.registries.datamaps.builtin.Compostable;
import net.neoforged.neoforge.registries.datamaps.builtin.NeoForgeDataMaps;

public final class DataMapLoader {
    public static void load() {
        Map<ResourceLocation, Compostable> compostables = read(NeoForgeDataMaps.COMPOSTABLES);
        compostables.forEach((id, value) -> {
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item != null) ComposterBlock.COMPOSTABLES.put(item, value.chance());
        });
    }

    // The map's values by entry id; files of later roots add to (or, with "replace", replace) earlier ones.
    private static <R, T> Map<ResourceLocation, T> read(DataMapType<R, T> type) {
        Map<ResourceLocation, T> values = new LinkedHashMap<>();
        String folder = "data_maps/" + type.registryKey().location().getPath();
        ReloadableServerResources.forEachJson(ReloadableServerResources.packRoots(), List.of(folder), (id, json) -> {
            if (!id.equals(type.id())) return;
            if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
            JsonObject entries = json.getAsJsonObject("values");
            for (String key : entries.keySet())
                values.put(ResourceLocation.parse(key), type.codec().parse(JsonOps.INSTANCE, entries.get(key)).getOrThrow());
        });
        return values;
    }
}
