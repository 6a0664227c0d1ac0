// Stand-in for Minecraft's SpawnPlacementTypes (1.21).
package net.minecraft.world.entity;

/**
 * Bare markers; Minecraft's ones test positions.
 */
public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = new SpawnPlacementType() {};
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() {};
    SpawnPlacementType IN_WATER = new SpawnPlacementType() {};
    SpawnPlacementType IN_LAVA = new SpawnPlacementType() {};
}
