// Stand-in for Minecraft's BlockGetter.
package net.minecraft.world.level;

public class BlockGetter {}
