// Stand-in for Minecraft's MappedRegistry: the usual registry, entries kept in order, looked up both ways, with tags.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();
    private boolean frozen;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    /**
     * The lifecycle is ignored here, whereas Minecraft keeps it as the registry's lifecycle.
     */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, com.mojang.serialization.Lifecycle lifecycle) { this(key); }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public Holder.Reference<T> register(ResourceKey<T> k, T value) {
        if (frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + k + ")");
        if (byKey.containsKey(k)) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry " + key.location());
        Holder.Reference<T> h = Holder.Reference.createStandAlone(k, value);
        byId.add(h);
        byLocation.put(k.location(), h);
        byKey.put(k, h);
        // A second key with a value already present replaces that value's entry here, whereas
        // Minecraft throws on a duplicate value as it does on a duplicate key.
        byValue.put(value, h);
        return h;
    }
    @Override public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        byKey.values().forEach(h -> h.bindTags(List.of()));
        tags.values().forEach(s -> s.bind(List.of()));
        newTags.forEach((tag, list) -> {
            getOrCreateTag(tag).bind(list);
            for (Holder<T> h : list) if (h instanceof Holder.Reference<T> r) r.addTag(tag);
        });
    }
    @Override public void addAlias(ResourceLocation from, ResourceLocation to) { if (!from.equals(to)) aliases.putIfAbsent(from, to); }
    // Follows the aliases from an id to the one it ends at.
    public ResourceLocation resolve(ResourceLocation id) {
        Set<ResourceLocation> seen = new HashSet<>();
        for (ResourceLocation next; (next = aliases.get(id)) != null; id = next)
            if (!seen.add(id)) throw new IllegalStateException("Registry " + key.location() + " has an alias cycle at " + id);
        return id;
    }
    private ResourceKey<T> resolve(ResourceKey<T> k) { ResourceLocation id = resolve(k.location()); return id == k.location() ? k : ResourceKey.create(key, id); }
    /**
     * Only sets the flag, whereas Minecraft's freeze also checks that every entry is bound and
     * throws if any is not.
     */
    @Override public void freeze() { frozen = true; }
    @Override public boolean isFrozen() { return frozen; }

    @Override public ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
    @Override public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    @Override public int getId(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? -1 : byId.indexOf(h); }
    @Override public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
    @Override public T get(ResourceLocation id) { Holder.Reference<T> h = id == null ? null : byLocation.get(resolve(id)); return h == null ? null : h.value(); }
    @Override public T get(ResourceKey<T> k) { Holder.Reference<T> h = byKey.get(resolve(k)); return h == null ? null : h.value(); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    @Override public Set<ResourceKey<T>> registryKeySet() { return Collections.unmodifiableSet(byKey.keySet()); }
    /**
     * A snapshot taken at call time, unlike Minecraft's live unmodifiable view, so later
     * registrations do not show in it.
     */
    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> s = new LinkedHashSet<>();
        byKey.forEach((k, h) -> s.add(Map.entry(k, h.value())));
        return s;
    }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return Optional.ofNullable(byKey.get(resolve(k))); }
    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(resolve(id)); }
    @Override public boolean containsKey(ResourceKey<T> k) { return byKey.containsKey(resolve(k)); }
    @Override public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> h = byValue.get(value); return h != null ? h : Holder.direct(value); }
    @Override public Stream<Holder.Reference<T>> holders() { return byId.stream(); }
    @Override public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
    @Override public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) { return tags.computeIfAbsent(tag, HolderSet.Named::new); }
    @Override public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> getTags() { return tags.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())); }
    @Override public int size() { return byId.size(); }
    @Override public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).iterator(); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
