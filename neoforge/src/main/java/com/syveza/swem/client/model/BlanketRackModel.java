/*
 * GeckoLib model for blanket racks that derives both geometry and texture paths from the rack
 * block's own texture name, so one model class serves every blanket rack block variant.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.RackBaseBlock;
import com.syveza.swem.block.entity.BlanketRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BlanketRackModel extends GeoModel<BlanketRackBE> {

    @Override
    public ResourceLocation getModelResource(BlanketRackBE rack) {
        // Example: a block whose getTexture returns "rack_x" yields "geo/tile/rack_x.geo.json"; a
        // block that is not a RackBaseBlock falls back to the fixed rack_blanket_5 geometry.
        if (rack.getBlockState().getBlock() instanceof RackBaseBlock block) {
            return ModRef.res("geo/tile/" + block.getTexture() + ".geo.json");
        }
        return ModRef.res("geo/tile/rack_blanket_5.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlanketRackBE rack) {
        // Uses the same name and the same fallback as the geometry, keeping texture and model
        // paired.
        if (rack.getBlockState().getBlock() instanceof RackBaseBlock block) {
            return ModRef.res("textures/block/" + block.getTexture() + ".png");
        }
        return ModRef.res("textures/block/rack_blanket_5.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlanketRackBE rack) {
        return null;
    }
}
