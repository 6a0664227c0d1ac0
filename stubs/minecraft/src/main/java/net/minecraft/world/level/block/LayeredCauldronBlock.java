// Stand-in for Minecraft's LayeredCauldronBlock.
package net.minecraft.world.level.block;

public class LayeredCauldronBlock {}
