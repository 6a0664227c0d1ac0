/*
 * Describes a western bridle hung on a bridle rack for GeckoLib: fixed rack geometry, the item's
 * rack texture, and no animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.BridleItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BridleRackWesternModel extends GeoModel<BridleItem> {

    @Override
    public ResourceLocation getModelResource(BridleItem object) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_western.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BridleItem object) {
        // Taken from the bridle item, so each bridle can show its own texture on the rack.
        return object.getBridleRackTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(BridleItem animatable) {
        return null;
    }
}
