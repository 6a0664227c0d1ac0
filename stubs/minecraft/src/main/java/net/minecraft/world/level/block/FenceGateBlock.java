// Stand-in for Minecraft's FenceGateBlock.
package net.minecraft.world.level.block;

public class FenceGateBlock {}
