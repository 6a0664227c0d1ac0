// Stand-in for Minecraft's DefaultedMappedRegistry: a registry that answers unknown ids with a default entry (e.g. air).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unknown ids, numbers and values fall back to the defaultKey entry or key, while getOptional
 * gives empty instead.
 */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = new ResourceLocation(defaultKey);
    }
    @Override public ResourceLocation getDefaultKey() { return defaultKey; }
    @Override public T get(ResourceLocation id) { T t = id == null ? null : super.get(id); return t != null ? t : super.get(defaultKey); }
    @Override public ResourceLocation getKey(T value) { ResourceLocation id = super.getKey(value); return id != null ? id : defaultKey; }
    @Override public java.util.Optional<T> getOptional(ResourceLocation id) { return java.util.Optional.ofNullable(id == null ? null : super.get(id)); }
    @Override public T byId(int id) { T t = super.byId(id); return t != null ? t : super.get(defaultKey); }
}
