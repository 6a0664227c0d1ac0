// Stand-in for Minecraft's RegistryCodecs: the codec of a set of one registry's entries, "#tag", one id, or a list of ids.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class RegistryCodecs {
    // Entries are looked up in the built-in registry of that key (unbound references if it has none).
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key) {
        // Unknown ids also become unbound references rather than decode errors, and the registries
        // carried by the ops are never used, unlike Minecraft, which needs registry-aware ops and
        // fails the decode on an id it can't find.
        Codec<Holder<E>> holder = ResourceLocation.CODEC.xmap(id -> lookup(key, id), h -> h.unwrapKey().orElseThrow().location());
        Codec<List<Holder<E>>> list = holder.listOf();
        return new Codec<>() {
            public <T> DataResult<Pair<HolderSet<E>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<String> s = ops.getStringValue(input);
                DataResult<HolderSet<E>> set = s.isSuccess()
                        ? (s.getOrThrow().startsWith("#") ? ResourceLocation.read(s.getOrThrow().substring(1)).map(id -> tag(key, id))
                                : ResourceLocation.read(s.getOrThrow()).map(id -> HolderSet.direct(lookup(key, id))))
                        : list.parse(ops, input).map(HolderSet::direct);
                return set.map(v -> Pair.of(v, ops.empty()));
            }
            public <T> DataResult<T> encode(HolderSet<E> input, DynamicOps<T> ops, T prefix) {
                if (input.unwrapKey().isPresent()) return DataResult.success(ops.createString("#" + input.unwrapKey().get().location()));
                return input.size() == 1 ? holder.encodeStart(ops, input.get(0)) : list.encodeStart(ops, input.contents());
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <E> Holder<E> lookup(ResourceKey<? extends Registry<E>> key, ResourceLocation id) {
        Registry<E> r = (Registry<E>) BuiltInRegistries.REGISTRY.get(key.location());
        ResourceKey<E> k = ResourceKey.create(key, id);
        return r == null ? Holder.Reference.createStandAlone(k, null) : r.getHolder(k).<Holder<E>>map(h -> h).orElseGet(() -> Holder.Reference.createStandAlone(k, null));
    }

    @SuppressWarnings("unchecked")
    private static <E> HolderSet<E> tag(ResourceKey<? extends Registry<E>> key, ResourceLocation id) {
        Registry<E> r = (Registry<E>) BuiltInRegistries.REGISTRY.get(key.location());
        TagKey<E> t = TagKey.create(key, id);
        return r == null ? new HolderSet.Named<>(t) : r.getOrCreateTag(t);
    }
}
