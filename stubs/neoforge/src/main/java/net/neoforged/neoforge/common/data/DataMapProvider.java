// Stand-in for NeoForge's DataMapProvider: builds data maps and writes data/<ns>/data_maps/<registry>/<map>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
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
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public abstract class DataMapProvider implements DataProvider {
    protected final PackOutput packOutput;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.packOutput = packOutput;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather(HolderLookup.Provider provider);

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) {
        return (Builder<T, R>) builders.computeIfAbsent(type, t -> new Builder<>(type));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            gather(provider);
            List<CompletableFuture<?>> futures = new ArrayList<>();
            builders.forEach((type, builder) -> {
                ResourceLocation reg = type.registryKey().location();
                String regPath = reg.getNamespace().equals("minecraft") ? reg.getPath() : reg.getNamespace() + "/" + reg.getPath();
                futures.add(DataProvider.saveStable(cache, builder.toJson(), packOutput.getOutputFolder().resolve(
                        "data/" + type.id().getNamespace() + "/data_maps/" + regPath + "/" + type.id().getPath() + ".json")));
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Data Maps"; }

    public static class Builder<T, R> {
        private final DataMapType<R, T> type;
        private final Map<String, JsonElement> values = new LinkedHashMap<>();

        public Builder(DataMapType<R, T> type) { this.type = type; }

        // replace = true would override other packs' entries; in the file it is written per entry.
        public Builder<T, R> add(ResourceLocation id, T value, boolean replace, ICondition... conditions) {
            // The conditions argument is ignored, so no condition reaches the file, whereas
            // NeoForge's builder stores them with the entry. The value is also encoded with plain
            // JsonOps rather than the registry-aware ops NeoForge uses.
            JsonElement encoded = type.codec().encodeStart(JsonOps.INSTANCE, value).getOrThrow();
            if (replace) {
                JsonObject wrapped = new JsonObject();
                wrapped.addProperty("replace", true);
                wrapped.add("value", encoded);
                encoded = wrapped;
            }
            values.put(id.toString(), encoded);
            return this;
        }

        JsonObject toJson() {
            JsonObject root = new JsonObject();
            JsonObject v = new JsonObject();
            values.forEach(v::add);
            root.add("values", v);
            return root;
        }
    }
}
