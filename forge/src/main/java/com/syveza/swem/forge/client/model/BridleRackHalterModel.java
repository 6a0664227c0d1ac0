/*
 * Supplies GeckoLib with the look of a halter shown on a bridle rack. It combines fixed rack
 * geometry with the texture the halter item reports and names no animation.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.HalterItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BridleRackHalterModel extends GeoModel<HalterItem> {

    @Override
    public ResourceLocation getModelResource(HalterItem object) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_halter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HalterItem object) {
        // The texture comes from the halter item's bridle-rack texture.
        return object.getBridleRackTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(HalterItem animatable) {
        return null;
    }
}
