/*
 * Points GeckoLib at the geometry, texture and animation for an adventure saddle item. The
 * geometry and animation paths are fixed, and the texture comes from the item.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.AdventureSaddleItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AdventureSaddleModel extends GeoModel<AdventureSaddleItem> {
    @Override
    public ResourceLocation getModelResource(AdventureSaddleItem object) {
        return ModRef.res("geo/entity/horse/saddles/adventure_saddle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AdventureSaddleItem object) {
        // Asks the item for its texture, so each saddle item can supply its own texture while
        // sharing this geometry.
        return object.getTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(AdventureSaddleItem animatable) {
        return ModRef.res("animations/swem_horse.json");
    }
}
