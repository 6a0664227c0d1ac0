/*
 * Points GeckoLib at the geometry, texture and animation for an English saddle item. Geometry and
 * animation are fixed paths, and the texture comes from the item.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.EnglishSaddleItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EnglishSaddleModel extends GeoModel<EnglishSaddleItem> {
    @Override
    public ResourceLocation getModelResource(EnglishSaddleItem object) {
        return ModRef.res("geo/entity/horse/saddles/english_saddle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EnglishSaddleItem object) {
        return object.getTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(EnglishSaddleItem animatable) {
        // Uses the same horse animation file as the adventure saddle and the hat models.
        return ModRef.res("animations/swem_horse.json");
    }
}
