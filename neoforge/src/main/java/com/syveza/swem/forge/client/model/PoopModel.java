/*
 * Supplies GeckoLib the geometry, texture and animation locations for PoopEntity. None of the
 * getters reads its argument, so every poop looks the same.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.entities.PoopEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Horse poop: fixed geometry and texture, no animation.
 */
public class PoopModel extends GeoModel<PoopEntity> {

    @Override
    public ResourceLocation getModelResource(PoopEntity poop) {
        return ModRef.res("geo/entity/horse_poop.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PoopEntity poop) {
        return ModRef.res("textures/entity/horse_poop.png");
    }

    /**
     * Null is returned in place of a location, and the entity is never read.
     */
    @Override
    public ResourceLocation getAnimationResource(PoopEntity poop) {
        return null;
    }
}
