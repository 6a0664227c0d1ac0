// Stand-in for Minecraft's ComposterBlock.
package net.minecraft.world.level.block;

public class ComposterBlock {}
