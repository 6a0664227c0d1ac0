// Stand-in for Minecraft's SpawnPlacements.
package net.minecraft.world.entity;

public class SpawnPlacements {}
