/*
 * Supplies GeckoLib with the bridle rack block entity's look. All three resources are fixed paths
 * that ignore the passed object, so every rack renders alike.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.tileentity.BridleRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BridleRackModel extends GeoModel<BridleRackBE> {

    @Override
    public ResourceLocation getModelResource(BridleRackBE object) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BridleRackBE object) {
        return ModRef.res("textures/block/bridle_rack/bridle_rack.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BridleRackBE animatable) {
        // The animation comes from the tack box file rather than from a rack-specific one.
        return ModRef.res("animations/tackbox.json");
    }
}
