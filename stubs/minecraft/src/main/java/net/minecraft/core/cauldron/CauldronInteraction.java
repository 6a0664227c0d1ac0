// Stand-in for Minecraft's CauldronInteraction.
package net.minecraft.core.cauldron;

public class CauldronInteraction {}
