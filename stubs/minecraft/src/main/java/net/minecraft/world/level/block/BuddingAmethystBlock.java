// Stand-in for Minecraft's BuddingAmethystBlock.
package net.minecraft.world.level.block;

public class BuddingAmethystBlock {}
