/*
 * GeckoLib model for pasture blanket racks that builds geometry and texture paths from the rack
 * block's texture name, as the blanket rack model does, with its own fallback files.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.RackBaseBlock;
import com.syveza.swem.block.entity.PastureBlanketRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PastureBlanketRackModel extends GeoModel<PastureBlanketRackBE> {
    @Override
    public ResourceLocation getModelResource(PastureBlanketRackBE rack) {
        // When the block is a RackBaseBlock its getTexture value, e.g. "name", gives
        // "geo/tile/name.geo.json"; otherwise the fixed rack_pasture_blanket_3_short geometry is
        // used.
        if (rack.getBlockState().getBlock() instanceof RackBaseBlock block) {
            return ModRef.res("geo/tile/" + block.getTexture() + ".geo.json");
        }
        return ModRef.res("geo/tile/rack_pasture_blanket_3_short.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PastureBlanketRackBE rack) {
        // Same name and same fallback as the geometry, so model and texture correspond.
        if (rack.getBlockState().getBlock() instanceof RackBaseBlock block) {
            return ModRef.res("textures/block/" + block.getTexture() + ".png");
        }
        return ModRef.res("textures/block/rack_pasture_blanket_3_short.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PastureBlanketRackBE rack) {
        return null;
    }
}
