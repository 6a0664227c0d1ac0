// Stand-in for Minecraft's PaintingVariantTagsProvider.
package net.minecraft.data.tags;

public class PaintingVariantTagsProvider {}
