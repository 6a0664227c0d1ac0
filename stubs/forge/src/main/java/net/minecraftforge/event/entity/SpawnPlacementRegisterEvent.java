// Stand-in for Forge's SpawnPlacementRegisterEvent (mod bus): sets or combines natural spawn rules of entity types.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class SpawnPlacementRegisterEvent extends Event implements IModBusEvent {
    public enum Operation { OR, AND, REPLACE }

    /** The rule now in force for one entity type. */
    public record Entry(SpawnPlacements.Type placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate) {}

    private final Map<EntityType<?>, Entry> entries = new LinkedHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        Entry old = entries.get(entityType);
        if (old == null || operation == Operation.REPLACE) {
            entries.put(entityType, new Entry(placementType, heightmap, predicate));
            return;
        }
        SpawnPlacements.SpawnPredicate<T> prev = (SpawnPlacements.SpawnPredicate) old.predicate();
        SpawnPlacements.SpawnPredicate<T> combined = operation == Operation.AND
                ? (t, l, r, p, rnd) -> prev.test(t, l, r, p, rnd) && predicate.test(t, l, r, p, rnd)
                : (t, l, r, p, rnd) -> prev.test(t, l, r, p, rnd) || predicate.test(t, l, r, p, rnd);
        entries.put(entityType, new Entry(old.placementType(), old.heightmap(), combined));
    }

    public Map<EntityType<?>, Entry> getEntries() { return entries; }
}
