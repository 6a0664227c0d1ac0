// Stand-in for Minecraft's AmethystClusterBlock.
package net.minecraft.world.level.block;

public class AmethystClusterBlock {}
