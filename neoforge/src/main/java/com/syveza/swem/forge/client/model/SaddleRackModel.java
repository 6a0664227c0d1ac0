/*
 * Gives the saddle rack block entity fixed GeckoLib geometry and texture and the tackbox
 * animation; neither the rack's state nor its contents affect the paths.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.tileentity.SaddleRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SaddleRackModel extends GeoModel<SaddleRackBE> {


    @Override
    public ResourceLocation getModelResource(SaddleRackBE saddleRackBE) {
        return ModRef.res("geo/tile/rack_saddle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SaddleRackBE rack) {
        return ModRef.res("textures/block/rack_saddle.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SaddleRackBE rack) {
        // Uses the same tackbox animation as the lead rack and halter lead rack.
        return ModRef.res("animations/tackbox.json");
    }
}
