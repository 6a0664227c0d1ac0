// Stand-in for Minecraft's Mirror.
package net.minecraft.world.level.block;

public class Mirror {}
