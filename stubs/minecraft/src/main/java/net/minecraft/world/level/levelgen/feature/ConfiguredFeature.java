// Stand-in for Minecraft's ConfiguredFeature: a world-gen feature with its configuration (no generation here).
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<FC, F> {
    private final F feature;
    private final FC config;

    public ConfiguredFeature(F feature, FC config) { this.feature = feature; this.config = config; }
    public F feature() { return feature; }
    public FC config() { return config; }
}
