/*
 * GeckoLib model for the bridle rack block entity that returns the same fixed geometry and texture
 * paths under the mod's namespace whatever the rack's state, and null for the animation resource.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.entity.BridleRackBE;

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
        return null;
    }
}
