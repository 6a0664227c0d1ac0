/*
 * Resolves GeckoLib resources for the horse entity, swapping geometry and animation to foal files
 * together when m_6162_() is true, while the texture always comes from the horse's coat behavior.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.entities.horse.HorseModelType;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SWEMHorseModel extends GeoModel<SWEMHorseEntity> {
    @Override
    public ResourceLocation getModelResource(SWEMHorseEntity horse) {
        // Model and animation branch on the same check, so foal geometry is paired with the foal
        // animation.
        if (horse.m_6162_())
            return ModRef.res("geo/entity/horse/swem_horse_foal.geo.json");
        return ModRef.res("geo/entity/horse/swem_horse.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SWEMHorseEntity horse) {
        // The LEGACY model type is passed regardless of age.
        return horse.getCoatBehavior().textureFor(HorseModelType.LEGACY);
    }

    @Override
    public ResourceLocation getAnimationResource(SWEMHorseEntity horse) {
        if (horse.m_6162_())
            return ModRef.res("animations/swem_horse_foal.json");
        return ModRef.res("animations/swem_horse.json");
    }
}
