// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: sets where and when an entity type may spawn naturally.
package net.neoforged.neoforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    private final Map<EntityType<?>, Placement<?>> placements;

    public RegisterSpawnPlacementsEvent(Map<EntityType<?>, Placement<?>> placements) { this.placements = placements; }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation op) {
        Placement<T> p = new Placement<>(placement, heightmap, predicate);
        switch (op) {
            case REPLACE -> placements.put(type, p);
            case OR, AND -> {
                @SuppressWarnings("unchecked") Placement<T> old = (Placement<T>) placements.get(type);
                if (old == null) { placements.put(type, p); return; }
                SpawnPlacements.SpawnPredicate<T> combined = op == Operation.OR
                        ? (t, l, r, pos, rand) -> old.predicate().test(t, l, r, pos, rand) || predicate.test(t, l, r, pos, rand)
                        : (t, l, r, pos, rand) -> old.predicate().test(t, l, r, pos, rand) && predicate.test(t, l, r, pos, rand);
                placements.put(type, new Placement<>(old.type(), old.heightmap(), combined));
            }
        }
    }

    public record Placement<T extends Entity>(SpawnPlacementType type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {}

    public enum Operation { OR, AND, REPLACE }
}
