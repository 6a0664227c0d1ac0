// Stand-in for Minecraft's ByIdMap.
package net.minecraft.util;

public class ByIdMap {}
