// Stand-in for Minecraft's FeatureConfiguration: marker for a feature's settings.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
