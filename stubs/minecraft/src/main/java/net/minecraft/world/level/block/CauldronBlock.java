// Stand-in for Minecraft's CauldronBlock.
package net.minecraft.world.level.block;

public class CauldronBlock {}
