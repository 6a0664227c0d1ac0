/*
 * GeckoLib model for the halter-and-lead rack with fixed geometry and texture paths; its animation
 * file is the shared tackbox animation, also returned by the lead and saddle rack models.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.entity.HalterLeadRackBE;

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

        return ModRef.res("animations/tackbox.json");
    }
}
