/*
 * Draws the pet rock mob with the vanilla horse model. The texture is chosen by the entity's
 * variant and by how much health it has left. Each variant maps to a path template with one %s
 * slot, which is filled with a damage stage from 0 at full health to 5 at the lowest health.
 */
package com.syveza.swem.features.petrock.client;

import com.syveza.swem.ModRef;
import com.syveza.swem.features.petrock.content.PetRockHorse;
import com.syveza.swem.features.petrock.content.PetRockVariant;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractHorseRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class PetRockHorseRenderer extends AbstractHorseRenderer<PetRockHorse, HorseModel<PetRockHorse>> {

    /**
     * The enum map holds one template per variant, and the %s in each template receives the damage
     * stage number.
     */
    private static final Map<PetRockVariant, String> LOCATION_BY_VARIANT = Util.make(Maps.newEnumMap(PetRockVariant.class), map -> {
        map.put(PetRockVariant.STONE, "textures/entity/pet_rock/pet_rock_entity_stone_%s.png");
        map.put(PetRockVariant.ANDESITE, "textures/entity/pet_rock/pet_rock_entity_andesite_%s.png");
        map.put(PetRockVariant.DIORITE, "textures/entity/pet_rock/pet_rock_entity_diorite_%s.png");
        map.put(PetRockVariant.GRANITE, "textures/entity/pet_rock/pet_rock_entity_granite_%s.png");
        map.put(PetRockVariant.DEEPSLATE, "textures/entity/pet_rock/pet_rock_entity_deepslate_%s.png");
    });

    public PetRockHorseRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HorseModel<>(ctx.bakeLayer(ModelLayers.HORSE)), 1.1F);
    }

    @Override
    public ResourceLocation getTextureLocation(PetRockHorse entity) {
        float health = entity.getHealth() / entity.getMaxHealth();
        // Health is split into six bands. At full health (36/36), ceil(6) - 1 = 5. At 13/36 ≈
        // 0.361, ceil(2.17) - 1 = 2. At zero health the result is -1, which the next lines clamp
        // to 0.
        int healthIndex = (int) (Math.ceil(health * 6) - 1);
        if (healthIndex < 0) healthIndex = 0;
        if (healthIndex > 5) healthIndex = 5;

        // The stage is inverted, so full health (index 5) loads texture _0 and the lowest band
        // (index 0) loads texture _5.
        return ModRef.res(LOCATION_BY_VARIANT.get(entity.getVariant()).formatted(5 - healthIndex));
    }
}
