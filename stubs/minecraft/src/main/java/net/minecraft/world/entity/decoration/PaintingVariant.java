// Stand-in for Minecraft's PaintingVariant.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {}
