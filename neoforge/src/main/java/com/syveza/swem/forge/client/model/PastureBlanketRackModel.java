/*
 * Picks GeckoLib geometry and texture for a pasture blanket rack block entity from the
 * RackBaseBlock behind it, falling back to fixed rack_pasture_blanket_3_short files, and gives no
 * animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.blocks.RackBaseBlock;
import com.syveza.swem.forge.tileentity.PastureBlanketRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PastureBlanketRackModel extends GeoModel<PastureBlanketRackBE> {
    @Override
    public ResourceLocation getModelResource(PastureBlanketRackBE rack) {
        // The RackBaseBlock's getTexture() names both files, keeping geometry and texture paired;
        // for example "abc" gives geo/tile/abc.geo.json and textures/block/abc.png.
        if (rack.m_58900_().m_60734_() instanceof RackBaseBlock block) {
            return ModRef.res("geo/tile/" + block.getTexture() + ".geo.json");
        }
        // Used when m_60734_() is not a RackBaseBlock.
        return ModRef.res("geo/tile/rack_pasture_blanket_3_short.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PastureBlanketRackBE rack) {
        if (rack.m_58900_().m_60734_() instanceof RackBaseBlock block) {
            return ModRef.res("textures/block/" + block.getTexture() + ".png");
        }
        return ModRef.res("textures/block/rack_pasture_blanket_3_short.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PastureBlanketRackBE rack) {
        return null;
    }
}
