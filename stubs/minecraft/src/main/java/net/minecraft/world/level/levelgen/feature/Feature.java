// Stand-in for Minecraft's Feature: a kind of world-gen feature, configured by FC (no generation here); its id and
// config codec give a configured feature's {"type", "config"} form.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    private static final Map<ResourceLocation, Feature<?>> BY_ID = new HashMap<>();
    public static final Feature<OreConfiguration> ORE = new Feature<>("ore", OreConfiguration.CODEC);
    // Features by id, and their ids.
    public static final Codec<Feature<?>> CODEC = ResourceLocation.CODEC.flatXmap(
            id -> BY_ID.containsKey(id) ? DataResult.success(BY_ID.get(id)) : DataResult.error(() -> "Unknown feature " + id), f -> DataResult.success(f.id));

    private final ResourceLocation id;
    private final MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec;

    public Feature(String name, Codec<FC> config) {
        this.id = ResourceLocation.withDefaultNamespace(name);
        this.configuredCodec = config.fieldOf("config").xmap(c -> new ConfiguredFeature<>(this, c), ConfiguredFeature::config);
        BY_ID.put(id, this);
    }

    public MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() { return configuredCodec; }
}
