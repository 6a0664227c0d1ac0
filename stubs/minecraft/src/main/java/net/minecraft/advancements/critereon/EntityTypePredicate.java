// Stand-in for Minecraft's EntityTypePredicate: matches one entity type.
package net.minecraft.advancements.critereon;

import net.minecraft.world.entity.EntityType;

public record EntityTypePredicate(EntityType<?> type) {
    public static EntityTypePredicate of(EntityType<?> type) { return new EntityTypePredicate(type); }
    public static EntityTypePredicate m_37647_(EntityType<?> type) { return of(type); }

    /**
     * Compares one type by identity; Minecraft's also matches tags.
     */
    public boolean matches(EntityType<?> type) { return this.type == type; }
}
