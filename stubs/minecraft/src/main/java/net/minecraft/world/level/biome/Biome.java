// Stand-in for Minecraft's Biome: a biome named by its key (climate is not simulated).
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;

public class Biome {
    private final ResourceKey<Biome> key;

    public Biome(ResourceKey<Biome> key) { this.key = key; }

    public ResourceKey<Biome> key() { return key; }

    public enum Precipitation { NONE, RAIN, SNOW }
}
