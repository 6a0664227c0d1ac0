// Stand-in for Minecraft's ItemInteractionResult.
package net.minecraft.world;

public class ItemInteractionResult {}
