// Stand-in for Minecraft's EntityPredicate: matches entities (here: by entity type).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import javax.annotation.Nullable;

public class EntityPredicate {
    /**
     * Reads and writes only an optional "type" naming one entity type by id; Minecraft's codec
     * also accepts a tag there and has many more fields, which decoding here skips.
     */
    public static final Codec<EntityPredicate> CODEC = BuiltInRegistries.ENTITY_TYPE.byNameCodec().optionalFieldOf("type").codec()
            .xmap(t -> new EntityPredicate(t.map(EntityTypePredicate::of).orElse(null)),
                  p -> java.util.Optional.ofNullable(p.entityType).map(EntityTypePredicate::type));

    @Nullable private final EntityTypePredicate entityType;

    private EntityPredicate(@Nullable EntityTypePredicate entityType) { this.entityType = entityType; }

    @Nullable public EntityTypePredicate getEntityType() { return entityType; }

    public boolean matches(Entity entity) { return entityType == null || entityType.matches(entity.getType()); }

    public static class Builder {
        @Nullable private EntityTypePredicate entityType;

        public static Builder entity() { return new Builder(); }
        public static Builder m_36633_() { return entity(); }

        public Builder of(EntityType<?> type) { this.entityType = EntityTypePredicate.of(type); return this; }
        public Builder m_36636_(EntityType<?> type) { return of(type); }
        public Builder entityType(EntityTypePredicate type) { this.entityType = type; return this; }
        public Builder m_36646_(EntityTypePredicate type) { return entityType(type); }

        public EntityPredicate build() { return new EntityPredicate(entityType); }
        public EntityPredicate m_36662_() { return build(); }
    }
}
