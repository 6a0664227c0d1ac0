// Stand-in for Forge's ForgeRegistry: an IForgeRegistry over one of the game's registries (state stays in the game registry).
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> registry;
    private final ITagManager<V> tags;

    private record Tag<V>(TagKey<V> getKey, Registry<V> registry) implements ITag<V> {
        @Override public Stream<V> stream() { return registry.getTag(getKey).stream().flatMap(s -> s.contents().stream()).map(Holder::value); }
    }

    public ForgeRegistry(Registry<V> registry) {
        this.registry = registry;
        this.tags = name -> new Tag<>(name, registry);
    }

    public Registry<V> getVanillaRegistry() { return registry; }

    @SuppressWarnings("unchecked")
    @Override public ResourceKey<Registry<V>> getRegistryKey() { return (ResourceKey<Registry<V>>) registry.key(); }

    @Override public ResourceLocation getRegistryName() { return registry.key().location(); }

    @Override public void register(String key, V value) {
        register(key.contains(":") ? new ResourceLocation(key) : new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), key), value);
    }

    @Override public void register(ResourceLocation key, V value) { Registry.register(registry, key, value); }

    @Override public boolean containsKey(ResourceLocation key) { return registry.containsKey(key); }

    @Override public boolean containsValue(V value) { return registry.getResourceKey(value).isPresent(); }

    @Override public boolean isEmpty() { return registry.size() == 0; }

    @Override public V getValue(ResourceLocation key) { return registry.get(key); }

    @Override public ResourceLocation getKey(V value) { return registry.getKey(value); }

    @Override public Optional<ResourceKey<V>> getResourceKey(V value) { return registry.getResourceKey(value); }

    @Override public Set<ResourceLocation> getKeys() { return registry.keySet(); }

    @Override public Collection<V> getValues() { return registry.stream().toList(); }

    @Override public Set<Map.Entry<ResourceKey<V>, V>> getEntries() { return registry.entrySet(); }

    @Override public Codec<V> getCodec() { return registry.byNameCodec(); }

    @Override public Optional<Holder.Reference<V>> getDelegate(V value) { return registry.getResourceKey(value).flatMap(registry::getHolder); }

    @Override public ITagManager<V> tags() { return tags; }

    @Override public Iterator<V> iterator() { return registry.iterator(); }

    @Override public String toString() { return "ForgeRegistry[" + getRegistryName() + "]"; }
}
