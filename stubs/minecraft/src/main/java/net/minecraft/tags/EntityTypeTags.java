// Stand-in for Minecraft's EntityTypeTags: the vanilla EntityType tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> CAN_BREATHE_UNDER_WATER = create(new ResourceLocation("can_breathe_under_water"));
    public static final TagKey<EntityType<?>> FALL_DAMAGE_IMMUNE = create(new ResourceLocation("fall_damage_immune"));
    public static final TagKey<EntityType<?>> FREEZE_IMMUNE_ENTITY_TYPES = create(new ResourceLocation("freeze_immune_entity_types"));
    public static final TagKey<EntityType<?>> IMMUNE_TO_INFESTED = create(new ResourceLocation("immune_to_infested"));
    public static final TagKey<EntityType<?>> IMMUNE_TO_OOZING = create(new ResourceLocation("immune_to_oozing"));

    /**
     * Public and taking a whole id here, whereas Minecraft's own helper is private and takes a
     * name.
     */
    public static TagKey<EntityType<?>> create(ResourceLocation id) { return TagKey.create(Registries.ENTITY_TYPE, id); }
}
