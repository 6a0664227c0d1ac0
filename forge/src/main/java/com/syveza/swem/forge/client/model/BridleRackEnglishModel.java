/*
 * Describes how an English bridle looks when hung on a bridle rack: fixed rack geometry, a texture
 * taken from the item, and no animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.EnglishBridleItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BridleRackEnglishModel extends GeoModel<EnglishBridleItem> {

    @Override
    public ResourceLocation getModelResource(EnglishBridleItem object) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_english.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EnglishBridleItem object) {
        // Reads the item's bridle-rack texture, which pairs with the rack geometry above.
        return object.getBridleRackTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(EnglishBridleItem animatable) {
        return null;
    }
}
