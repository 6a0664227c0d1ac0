// Stand-in for Minecraft's Biomes.
package net.minecraft.world.level.biome;

public class Biomes {}
