/*
 * GeckoLib model for the saddle rack with one fixed geometry and texture for every rack, animated
 * with the same tackbox animation file the lead and halter-lead rack models return.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.entity.SaddleRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SaddleRackModel extends GeoModel<SaddleRackBE> {

    @Override
    public ResourceLocation getModelResource(SaddleRackBE rack) {
        return ModRef.res("geo/tile/rack_saddle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SaddleRackBE saddleRackBE) {
        return ModRef.res("textures/block/rack_saddle.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SaddleRackBE saddleRackBE) {

        return ModRef.res("animations/tackbox.json");
    }
}
