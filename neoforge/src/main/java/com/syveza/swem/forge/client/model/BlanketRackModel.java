/*
 * Picks GeckoLib geometry and texture files for a blanket rack block entity from the RackBaseBlock
 * behind it, with fixed rack_blanket_5 files as fallback, and supplies no animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.blocks.RackBaseBlock;
import com.syveza.swem.forge.tileentity.BlanketRackBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BlanketRackModel extends GeoModel<BlanketRackBE> {
    @Override
    public ResourceLocation getModelResource(BlanketRackBE rack) {
        // A RackBaseBlock's getTexture() string names both files, so geometry and texture stay
        // matched; for example "abc" gives geo/tile/abc.geo.json and textures/block/abc.png.
        if (rack.m_58900_().m_60734_() instanceof RackBaseBlock block) {
            return ModRef.res("geo/tile/" + block.getTexture() + ".geo.json");
        }
        // Reached when m_60734_() is not a RackBaseBlock.
        return ModRef.res("geo/tile/rack_blanket_5.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlanketRackBE rack) {
        if (rack.m_58900_().m_60734_() instanceof RackBaseBlock block) {
            return ModRef.res("textures/block/" + block.getTexture() + ".png");
        }
        return ModRef.res("textures/block/rack_blanket_5.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlanketRackBE rack) {
        return null;
    }
}
