// Stand-in for Minecraft's PlacedFeature: a configured feature with placement rules (no generation here).
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {}
