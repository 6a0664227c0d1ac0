// Stand-in for Minecraft's BlockSource.
package net.minecraft.core.dispenser;

public class BlockSource {}
