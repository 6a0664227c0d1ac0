// Stand-in for Minecraft's StructureUtils.
package net.minecraft.gametest.framework;

public class StructureUtils {}
