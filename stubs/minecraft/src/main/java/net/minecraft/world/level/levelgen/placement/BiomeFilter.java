// Stand-in for Minecraft's BiomeFilter: keeps placement to biomes that list the feature.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() { return INSTANCE; }
    @Override protected String type() { return "minecraft:biome"; }
}
