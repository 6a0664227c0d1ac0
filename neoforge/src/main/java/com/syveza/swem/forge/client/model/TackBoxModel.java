/*
 * Gives GeckoLib the resource locations for drawing a TackBoxBE block entity. Each getter ignores
 * its argument, so every tack box uses the same three files.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.tileentity.TackBoxBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed geometry and texture, with the shared tack box animation file.
 */
public class TackBoxModel extends GeoModel<TackBoxBE> {

    @Override
    public ResourceLocation getModelResource(TackBoxBE box) {
        return ModRef.res("geo/tile/tack_box.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackBoxBE box) {
        return ModRef.res("textures/block/tack_box.png");
    }

    /**
     * The animation file is spelled tackbox, while the geometry and texture names use tack_box.
     */
    @Override
    public ResourceLocation getAnimationResource(TackBoxBE box) {
        return ModRef.res("animations/tackbox.json");
    }
}
