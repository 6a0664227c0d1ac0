// Stand-in for Minecraft's Path.
package net.minecraft.world.level.pathfinder;

public class Path {}
