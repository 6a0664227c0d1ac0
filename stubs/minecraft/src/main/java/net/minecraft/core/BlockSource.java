// Stand-in for Minecraft's BlockSource.
package net.minecraft.core;

public class BlockSource {}
