// Stand-in for Minecraft's HeightRangePlacement: picks the placement height within a range.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    // {"height": {"type": "minecraft:uniform" | "minecraft:trapezoid" (plateau 0), "min_inclusive", "max_inclusive"}}
    private static final com.mojang.serialization.Codec<HeightRangePlacement> HEIGHT = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            com.mojang.serialization.Codec.STRING.fieldOf("type").forGetter(h -> h.triangle ? "minecraft:trapezoid" : "minecraft:uniform"),
            VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(h -> h.minInclusive),
            VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(h -> h.maxInclusive),
            com.mojang.serialization.Codec.INT.optionalFieldOf("plateau").forGetter(h -> h.triangle ? java.util.Optional.of(0) : java.util.Optional.empty())
    ).apply(i, (type, min, max, plateau) -> new HeightRangePlacement(min, max, type.equals("minecraft:trapezoid"))));
    static final com.mojang.serialization.MapCodec<HeightRangePlacement> CODEC = HEIGHT.fieldOf("height");
    public final VerticalAnchor minInclusive, maxInclusive;
    public final boolean triangle;

    private HeightRangePlacement(VerticalAnchor minInclusive, VerticalAnchor maxInclusive, boolean triangle) { this.minInclusive = minInclusive; this.maxInclusive = maxInclusive; this.triangle = triangle; }

    @Override protected String type() { return "minecraft:height_range"; }
    public static HeightRangePlacement uniform(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) { return new HeightRangePlacement(minInclusive, maxInclusive, false); }
    public static HeightRangePlacement triangle(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) { return new HeightRangePlacement(minInclusive, maxInclusive, true); }
}
