// Stand-in for Minecraft's PathComputationType: the medium a path goes through.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType { LAND, WATER, AIR }
