// Stand-in for NeoForge's DeferredHolder: a registry entry known by id before it exists; bound when its RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private R value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return create(ResourceKey.create(registryKey, valueName));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    void bind(R value) { this.value = value; }

    private R lookup() {
        if (value == null) value = registryHolder().filter(Holder::isBound).map(Holder::value).orElse(null);
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        R v = lookup();
        if (v == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) v;
    }

    @Override public R value() { return get(); }
    @Override public boolean isBound() { return lookup() != null; }

    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }

    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(ResourceLocation id) { return id.equals(key.location()); }
    @Override public boolean is(ResourceKey<R> k) { return k == key; }
    @Override public boolean is(TagKey<R> tag) { return registryHolder().map(h -> h.is(tag)).orElse(false); }
    @Override public java.util.stream.Stream<TagKey<R>> tags() { return registryHolder().map(Holder::tags).orElseGet(java.util.stream.Stream::empty); }

    @SuppressWarnings("unchecked")
    private Optional<Holder.Reference<R>> registryHolder() {
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
        return registry == null ? Optional.empty() : registry.getHolder(key);
    }

    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().map(key::equals).orElse(false); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
