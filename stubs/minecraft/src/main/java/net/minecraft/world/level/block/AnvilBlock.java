// Stand-in for Minecraft's AnvilBlock.
package net.minecraft.world.level.block;

public class AnvilBlock {}
