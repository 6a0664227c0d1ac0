// Stand-in for Minecraft's CountPlacement: repeats placement a fixed number of times per chunk.
package net.minecraft.world.level.levelgen.placement;

public class CountPlacement extends PlacementModifier {
    static final com.mojang.serialization.MapCodec<CountPlacement> CODEC = com.mojang.serialization.Codec.intRange(0, 256).fieldOf("count").xmap(CountPlacement::of, c -> c.count);
    public final int count;

    private CountPlacement(int count) { this.count = count; }

    public static CountPlacement of(int count) { return new CountPlacement(count); }
    @Override protected String type() { return "minecraft:count"; }
}
