// Stand-in for Minecraft's TagKey: a named tag within one registry.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * Makes a fresh key; Minecraft interns them, so equal tags there are one instance.
     */
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return create(registry, location); }
    public static <T> Codec<TagKey<T>> codec(ResourceKey<? extends Registry<T>> registry) { return ResourceLocation.CODEC.xmap(l -> create(registry, l), TagKey::location); }
    public static <T> Codec<TagKey<T>> hashedCodec(ResourceKey<? extends Registry<T>> registry) {
        // Also accepts ids without '#', which Minecraft's codec rejects.
        return Codec.STRING.xmap(s -> create(registry, ResourceLocation.parse(s.startsWith("#") ? s.substring(1) : s)), t -> "#" + t.location);
    }
    public boolean isFor(ResourceKey<? extends Registry<?>> other) { return registry == other; }
    @SuppressWarnings("unchecked")
    public <E> Optional<TagKey<E>> cast(ResourceKey<? extends Registry<E>> other) { return isFor(other) ? Optional.of((TagKey<E>) this) : Optional.empty(); }
    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
