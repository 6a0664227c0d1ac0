// Stand-in for Minecraft's SpawnPlacements: spawn placement kinds and rules per entity type.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {
    public enum Type implements SpawnPlacementType { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    // Asked before a mob spawns naturally at a place; the rules live with the loader, which holds them.
    public static boolean checkSpawnRules(EntityType<?> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return net.minecraft.world.level.Level.entityHooks.checkSpawnRules(type, level, spawnType, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
