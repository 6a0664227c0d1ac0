// Stand-in for Minecraft's Containers.
package net.minecraft.world;

public class Containers {}
