// Stand-in for Minecraft's RegistryAccess: the set of registries a world sees (built-in plus any added).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new ImmutableRegistryAccess(List.of());

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);
    Stream<Registry<?>> registries();

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key)); }
    @Override default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>registry(key).map(Registry::asLookup); }
    @Override default Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return registries().map(Registry::key); }
    default Frozen freeze() { return new ImmutableRegistryAccess(registries().toList()); }

    /**
     * Copies the registries present at call time, whereas Minecraft's version looks each one up in
     * the registry of registries on demand, so ones added later are seen there but not here.
     */
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) { return new ImmutableRegistryAccess(registries.stream().map(r -> (Registry<?>) r).toList()); }
    static Frozen builtIn() { return fromRegistryOfRegistries(BuiltInRegistries.REGISTRY); }

    interface Frozen extends RegistryAccess {}

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> list) { list.forEach(r -> registries.put(r.key(), r)); }
        @SuppressWarnings("unchecked")
        @Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) { return Optional.ofNullable((Registry<E>) registries.get(key)); }
        @Override public Stream<Registry<?>> registries() { return registries.values().stream(); }
    }
}
