// Stand-in for Forge's ForgeRegistry: an IForgeRegistry over one of the game's registries (state stays in the game registry).
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.Iterator;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * Each method forwards to the wrapped game registry and keeps no entries of its own; a tag with no
 * binding in that registry streams nothing.
 */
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

    @Override public V getValue(ResourceLocation key) { return registry.get(key); }

    @Override public ResourceLocation getKey(V value) { return registry.getKey(value); }

    @Override public Codec<V> getCodec() { return registry.byNameCodec(); }

    @Override public Optional<Holder.Reference<V>> getDelegate(V value) { return registry.getResourceKey(value).flatMap(registry::getHolder); }

    @Override public ITagManager<V> tags() { return tags; }

    @Override public Iterator<V> iterator() { return registry.iterator(); }

    @Override public String toString() { return "ForgeRegistry[" + registry.key().location() + "]"; }
}
