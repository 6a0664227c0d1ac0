// Stand-in for Minecraft's PlacementModifier: one step of a placed feature's placement rules (no placement here),
// written as {"type", ...}.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public abstract class PlacementModifier {
    public static final Codec<PlacementModifier> CODEC = Codec.STRING.dispatch(PlacementModifier::type, PlacementModifier::codec);

    protected abstract String type();

    private static MapCodec<? extends PlacementModifier> codec(String type) {
        // Only these four full ids match; any other, even "count" without namespace, throws
        // instead of giving Minecraft's decode error.
        return switch (type) {
            case "minecraft:count" -> CountPlacement.CODEC;
            case "minecraft:in_square" -> MapCodec.unit(InSquarePlacement.spread());
            case "minecraft:height_range" -> HeightRangePlacement.CODEC;
            case "minecraft:biome" -> MapCodec.unit(BiomeFilter.biome());
            default -> throw new IllegalArgumentException("Unknown placement modifier " + type);
        };
    }
}
