// Stand-in for NeoForge's DataMapType: a named map from a registry's entries to values (loaded from data_maps JSON).
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Carries only an id, a registry key and a codec, unlike NeoForge's DataMapType, whose builder can
 * also give it a network codec and syncing.
 */
public final class DataMapType<R, T> {
    private final ResourceKey<Registry<R>> registryKey;
    private final ResourceLocation id;
    private final Codec<T> codec;

    private DataMapType(ResourceKey<Registry<R>> registryKey, ResourceLocation id, Codec<T> codec) {
        this.registryKey = registryKey;
        this.id = id;
        this.codec = codec;
    }

    public static <R, T> DataMapType<R, T> create(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
        return new DataMapType<>(registryKey, id, codec);
    }

    public ResourceKey<Registry<R>> registryKey() { return registryKey; }
    public ResourceLocation id() { return id; }
    public Codec<T> codec() { return codec; }
}
