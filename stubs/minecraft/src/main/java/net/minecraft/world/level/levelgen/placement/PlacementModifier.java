// Stand-in for Minecraft's PlacementModifier: one step of a placed feature's placement rules (no placement here).
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {}
