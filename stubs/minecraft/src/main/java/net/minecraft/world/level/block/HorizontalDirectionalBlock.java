// Stand-in for Minecraft's HorizontalDirectionalBlock.
package net.minecraft.world.level.block;

public class HorizontalDirectionalBlock {}
