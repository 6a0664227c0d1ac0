// Stand-in for Minecraft's SpawnPlacementType (1.21): where an entity type may be placed when spawning.
package net.minecraft.world.entity;

public interface SpawnPlacementType {}
