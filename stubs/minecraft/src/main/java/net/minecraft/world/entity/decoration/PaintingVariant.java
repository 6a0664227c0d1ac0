// Stand-in for Minecraft's PaintingVariant: size (and 1.21 asset id) of a painting motif.
package net.minecraft.world.entity.decoration;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;

public record PaintingVariant(int width, int height, ResourceLocation assetId) {
    public PaintingVariant(int width, int height) { this(width, height, null); }
    // Its data-pack entry: {"width", "height", "asset_id"} (1.21, in blocks; the 1.20.1 form has no asset id and counts pixels).
    public static final Codec<PaintingVariant> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("width").forGetter(PaintingVariant::width),
            Codec.INT.fieldOf("height").forGetter(PaintingVariant::height),
            ResourceLocation.CODEC.optionalFieldOf("asset_id").forGetter(p -> java.util.Optional.ofNullable(p.assetId()))
    ).apply(i, (w, h, id) -> new PaintingVariant(w, h, id.orElse(null))));

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
