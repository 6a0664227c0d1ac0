// Stand-in for NeoForge's EntityAttributeCreationEvent: each living entity type gets its attribute set here.
package net.neoforged.neoforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) { this.map = map; }

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        // Checks only this event's map, not vanilla default attributes, which NeoForge's put also
        // rejects.
        if (this.map.putIfAbsent(entity, map) != null) throw new IllegalStateException("Duplicate attributes for " + entity);
    }
}
