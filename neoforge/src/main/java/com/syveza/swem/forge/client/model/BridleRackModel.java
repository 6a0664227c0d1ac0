/*
 * Maps every bridle rack block entity to one fixed GeckoLib geometry file and one texture,
 * whatever the rack's state, and gives no animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.tileentity.BridleRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BridleRackModel extends GeoModel<BridleRackBE> {
    @Override
    public ResourceLocation getModelResource(BridleRackBE bridleRackBE) {
        return ModRef.res("geo/tile/rack_bridle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BridleRackBE bridleRackBE) {
        return ModRef.res("textures/block/rack_bridle.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BridleRackBE bridleRackBE) {
        // No animation path is given; null is returned.
        return null;
    }
}
