/*
 * Gives the halter and lead rack block entity fixed GeckoLib geometry and texture files plus the
 * tackbox animation file, independent of the rack passed in.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.tileentity.HalterLeadRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HalterLeadRackModel extends GeoModel<HalterLeadRackBE> {
    @Override
    public ResourceLocation getModelResource(HalterLeadRackBE rack) {
        return ModRef.res("geo/tile/rack_halter_lead.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HalterLeadRackBE rack) {
        return ModRef.res("textures/block/rack_halter_lead.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HalterLeadRackBE rack) {
        // Shares animations/tackbox.json with LeadRackModel and SaddleRackModel.
        return ModRef.res("animations/tackbox.json");
    }
}
