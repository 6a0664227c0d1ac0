// Stand-in for NeoForge's GlobalLootModifierProvider: writes data/<modid>/loot_modifiers/<name>.json for each modifier
// (encoded with its codec, "type" from the loot modifier serializer registry) and the list in
// data/neoforge/loot_modifiers/global_loot_modifiers.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final String modid;
    private final Map<String, JsonElement> toSerialize = new LinkedHashMap<>();
    private boolean replace = false;

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.output = output;
        this.registries = registries;
        this.modid = modid;
    }

    protected abstract void start();

    protected void replacing() { replace = true; }

    public <T extends IGlobalLootModifier> void add(String modifierPath, T instance, ICondition... conditions) {
        add(modifierPath, instance, List.of(conditions));
    }

    @SuppressWarnings("unchecked")
    public <T extends IGlobalLootModifier> void add(String modifierPath, T instance, List<ICondition> conditions) {
        MapCodec<T> codec = (MapCodec<T>) instance.codec();
        ResourceLocation type = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(codec);
        if (type == null) throw new IllegalStateException("Unregistered loot modifier codec for " + modifierPath);
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        if (!conditions.isEmpty()) json.add("neoforge:conditions", ICondition.toJson(conditions));
        // Encoded with plain JsonOps and no registry lookup, unlike NeoForge's provider, which
        // uses registry-aware ops from the lookup provider. A modifier codec that needs registry
        // access fails here.
        JsonObject body = codec.codec().encodeStart(JsonOps.INSTANCE, instance).getOrThrow().getAsJsonObject();
        body.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
        toSerialize.put(modifierPath, json);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            toSerialize.clear();
            start();
            Path data = output.getOutputFolder().resolve("data");
            List<CompletableFuture<?>> futures = new ArrayList<>();
            JsonArray entries = new JsonArray();
            toSerialize.forEach((name, json) -> {
                entries.add(modid + ":" + name);
                futures.add(DataProvider.saveStable(cache, json, data.resolve(modid + "/loot_modifiers/" + name + ".json")));
            });
            JsonObject list = new JsonObject();
            list.addProperty("replace", replace);
            list.add("entries", entries);
            futures.add(DataProvider.saveStable(cache, list, data.resolve("neoforge/loot_modifiers/global_loot_modifiers.json")));
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Global Loot Modifiers : " + modid; }
}
