// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public class StringTag {}
