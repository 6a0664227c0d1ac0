/*
 * GeckoLib model for the lead rack, returning fixed geometry and texture paths named rack_lead_3
 * for every rack, plus the shared tackbox animation file.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.entity.LeadRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LeadRackModel extends GeoModel<LeadRackBE> {

    @Override
    public ResourceLocation getModelResource(LeadRackBE rack) {
        return ModRef.res("geo/tile/rack_lead_3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LeadRackBE saddleRackBE) {
        return ModRef.res("textures/block/rack_lead_3.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LeadRackBE saddleRackBE) {

        return ModRef.res("animations/tackbox.json");
    }
}
