// Stand-in for NeoForge's DatapackBuiltinEntriesProvider (kept here so that Forge's, which is the same, can extend it): runs the RegistrySetBuilder's bootstraps over the given
// lookup, offers the result (getRegistryProvider), and writes the entries of the given mods to
// data/<ns>/<registry path>/<name>.json, each encoded with its class's static DIRECT_CODEC (skipped, with a warning, if none).
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(DatapackBuiltinEntriesProvider.class);
    private final PackOutput output;
    private final Set<String> modIds;
    private final Map<ResourceKey<? extends Registry<?>>, MappedRegistry<?>> built = new LinkedHashMap<>();
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.modIds = modIds;
        this.registryProvider = registries.thenApply(base -> build(base, datapackEntriesBuilder));
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() { return registryProvider; }

    private HolderLookup.Provider build(HolderLookup.Provider base, RegistrySetBuilder builder) {
        HolderLookup.Provider patched = new HolderLookup.Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                MappedRegistry<T> own = (MappedRegistry<T>) built.get(key);
                if (own != null) return Optional.of(own.asLookup());
                Optional<HolderLookup.RegistryLookup<T>> fromBase = base.lookup(key);
                if (fromBase.isPresent()) return fromBase;
                Registry<T> builtIn = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
                return builtIn == null ? Optional.empty() : Optional.of(builtIn.asLookup());
            }

            @Override
            public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                return Stream.concat(built.keySet().stream(), base.listRegistries().filter(k -> !built.containsKey(k)));
            }
        };
        for (RegistrySetBuilder.RegistryStub<?> stub : builder.entries()) bootstrap(stub, patched);
        return patched;
    }

    private <T> void bootstrap(RegistrySetBuilder.RegistryStub<T> stub, HolderLookup.Provider lookups) {
        MappedRegistry<T> registry = new MappedRegistry<>(stub.key());
        built.put(stub.key(), registry);
        stub.bootstrap().run(new BootstrapContext<T>() {
            @Override public Holder.Reference<T> register(ResourceKey<T> key, T value) { return registry.register(key, value); }
            @Override public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) { return lookups.<S>lookupOrThrow(key); }
        });
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registryProvider.thenCompose(provider -> {
            List<CompletableFuture<?>> futures = new ArrayList<>();
            built.forEach((registryKey, registry) -> {
                ResourceLocation reg = registryKey.location();
                String dir = reg.getNamespace().equals("minecraft") ? reg.getPath() : reg.getNamespace() + "/" + reg.getPath();
                for (Map.Entry<? extends ResourceKey<?>, ?> e : registry.entrySet()) {
                    ResourceLocation id = e.getKey().location();
                    if (!modIds.contains(id.getNamespace())) continue;
                    JsonElement json = encode(e.getValue());
                    if (json == null) {
                        LOGGER.warn("Not writing {} {}: its class has no static DIRECT_CODEC", reg, id);
                        continue;
                    }
                    futures.add(DataProvider.saveStable(cache, json, output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".json")));
                }
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    /**
     * The value is encoded with a static DIRECT_CODEC field found by reflection on its class or a
     * superclass, through plain JsonOps; NeoForge encodes with the element codec registered for
     * the registry, using registry ops built from the lookup, so entries whose class has no such
     * field are written there but only warned about and skipped here.
     */
    @SuppressWarnings("unchecked")
    private static JsonElement encode(Object value) {
        for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("DIRECT_CODEC");
                if (Modifier.isStatic(f.getModifiers()) && Codec.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return ((Codec<Object>) f.get(null)).encodeStart(JsonOps.INSTANCE, value).getOrThrow();
                }
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    @Override
    public String getName() { return "Registries"; }
}
