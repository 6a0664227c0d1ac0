// Stand-in for Minecraft's GlobalPos.
package net.minecraft.core;

public class GlobalPos {}
