// Stand-in for Minecraft's PaintingVariant: size (and 1.21 asset id) of a painting motif.
package net.minecraft.world.entity.decoration;

import net.minecraft.resources.ResourceLocation;

public record PaintingVariant(int width, int height, ResourceLocation assetId) {
    public PaintingVariant(int width, int height) { this(width, height, null); }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
