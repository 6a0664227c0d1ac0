// Stand-in for Minecraft's Tag.
package net.minecraft.nbt;

public class Tag {}
