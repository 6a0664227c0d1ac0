// Stand-in for Minecraft's PaintingVariantTags.
package net.minecraft.tags;

public class PaintingVariantTags {}
