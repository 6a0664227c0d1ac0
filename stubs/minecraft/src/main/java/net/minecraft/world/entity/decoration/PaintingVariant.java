// Stand-in for Minecraft's PaintingVariant: size (and 1.21 asset id) of a painting motif.
package net.minecraft.world.entity.decoration;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;

public record PaintingVariant(int width, int height, ResourceLocation assetId) {
    public PaintingVariant(int width, int height) { this(width, height, null); }
    // Its data-pack entry (1.21): {"width", "height", "asset_id"}.
    public static final Codec<PaintingVariant> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.intRange(1, 16).fieldOf("width").forGetter(PaintingVariant::width),
            Codec.intRange(1, 16).fieldOf("height").forGetter(PaintingVariant::height),
            ResourceLocation.CODEC.fieldOf("asset_id").forGetter(PaintingVariant::assetId)).apply(i, PaintingVariant::new));

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
