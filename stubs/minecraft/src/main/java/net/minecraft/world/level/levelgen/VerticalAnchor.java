// Stand-in for Minecraft's VerticalAnchor: a height, absolute or relative to the world's bottom or top.
package net.minecraft.world.level.levelgen;

public record VerticalAnchor(String kind, int value) {
    public static VerticalAnchor absolute(int y) { return new VerticalAnchor("absolute", y); }
    public static VerticalAnchor aboveBottom(int offset) { return new VerticalAnchor("above_bottom", offset); }
    public static VerticalAnchor belowTop(int offset) { return new VerticalAnchor("below_top", offset); }
    public static VerticalAnchor bottom() { return aboveBottom(0); }
    public static VerticalAnchor top() { return belowTop(0); }
}
