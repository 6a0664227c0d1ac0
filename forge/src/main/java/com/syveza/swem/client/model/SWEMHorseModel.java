/*
 * Selects GeckoLib resources for the horse entity. Adult or foal geometry and animations are
 * chosen by the same m_6162_() check, and the texture comes from the horse's coat behavior.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SWEMHorseModel extends GeoModel<SWEMHorseEntity>
{
    @Override
    public ResourceLocation getModelResource(SWEMHorseEntity horse)
    {
        // A true m_6162_() picks the foal geometry; getAnimationResource makes the same check, so
        // foal geometry is always paired with foal animations.
        if (horse.m_6162_()) {
            return ModRef.res("geo/entity/horse/swem_horse_foal.geo.json");
        }
        return ModRef.res("geo/entity/horse/swem_horse.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SWEMHorseEntity horse)
    {
        // The coat behavior decides the texture, so this model holds no per-coat paths.
        return horse.getCoatBehavior().coatTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(SWEMHorseEntity horse)
    {
        if (horse.m_6162_()) {
			return ModRef.res("animations/swem_horse_foal.json");
		}
        return ModRef.res("animations/swem_horse.json");
    }
}
