/*
 * Gives the lead rack block entity fixed GeckoLib geometry and texture (rack_lead_3) and the
 * shared tackbox animation; the passed rack is never read.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.tileentity.LeadRackBE;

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
        // Uses the same animation file as HalterLeadRackModel and SaddleRackModel.
        return ModRef.res("animations/tackbox.json");
    }
}
