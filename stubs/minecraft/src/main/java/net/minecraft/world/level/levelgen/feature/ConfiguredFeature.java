// Stand-in for Minecraft's ConfiguredFeature: a world-gen feature with its configuration (no generation here).
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<FC, F> {}
