// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

public class HolderLookup {}
