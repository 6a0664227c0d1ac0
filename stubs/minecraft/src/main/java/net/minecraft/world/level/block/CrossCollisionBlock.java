// Stand-in for Minecraft's CrossCollisionBlock.
package net.minecraft.world.level.block;

public class CrossCollisionBlock {}
