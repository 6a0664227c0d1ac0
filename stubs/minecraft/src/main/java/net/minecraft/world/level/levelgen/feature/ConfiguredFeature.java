// Stand-in for Minecraft's ConfiguredFeature: a world-gen feature with its configuration (no generation here).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public class ConfiguredFeature<FC, F> {
    // Its data-pack entry: {"type": feature id, "config": {...}}.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = Feature.CODEC.dispatch(c -> (Feature<?>) ((ConfiguredFeature) c).feature(), f -> (com.mojang.serialization.MapCodec) f.configuredCodec());

    private final F feature;
    private final FC config;

    public ConfiguredFeature(F feature, FC config) { this.feature = feature; this.config = config; }
    public F feature() { return feature; }
    public FC config() { return config; }
}
