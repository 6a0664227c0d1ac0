// Stand-in for Minecraft's VerticalAnchor: a height, absolute or relative to the world's bottom or top.
package net.minecraft.world.level.levelgen;

/**
 * Any single key decodes here, so {"foo": 3} gives kind "foo", while Minecraft accepts only
 * absolute, above_bottom and below_top.
 */
public record VerticalAnchor(String kind, int value) {
    // {"absolute" | "above_bottom" | "below_top": value}
    public static final com.mojang.serialization.Codec<VerticalAnchor> CODEC = com.mojang.serialization.Codec.unboundedMap(com.mojang.serialization.Codec.STRING, com.mojang.serialization.Codec.INT).comapFlatMap(
            m -> m.size() == 1 ? com.mojang.serialization.DataResult.success(new VerticalAnchor(m.keySet().iterator().next(), m.values().iterator().next())) : com.mojang.serialization.DataResult.error(() -> "Not a vertical anchor: " + m),
            a -> java.util.Map.of(a.kind, a.value));
    public static VerticalAnchor absolute(int y) { return new VerticalAnchor("absolute", y); }
    public static VerticalAnchor aboveBottom(int offset) { return new VerticalAnchor("above_bottom", offset); }
    public static VerticalAnchor belowTop(int offset) { return new VerticalAnchor("below_top", offset); }
    public static VerticalAnchor bottom() { return aboveBottom(0); }
    public static VerticalAnchor top() { return belowTop(0); }
}
