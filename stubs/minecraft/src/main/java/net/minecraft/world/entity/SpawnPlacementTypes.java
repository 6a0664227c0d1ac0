// Stand-in for Minecraft's SpawnPlacementTypes.
package net.minecraft.world.entity;

public class SpawnPlacementTypes {}
