/*
 * Resolves GeckoLib resources for a placed riding helmet block entity, choosing wall or standing
 * geometry from the block's ON_WALL property; the texture folder and animation match the worn
 * helmet's.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.blocks.RidingHelmetBlock;
import com.syveza.swem.forge.tileentity.RidingHelmetBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RidingHelmetBlockModel extends GeoModel<RidingHelmetBE> {
    @Override
    public ResourceLocation getModelResource(RidingHelmetBE helmet) {
        // A true ON_WALL selects helmet_riding_wall; otherwise the standing helmet_riding geometry
        // is used.
        if (helmet.m_58900_().m_61143_(RidingHelmetBlock.ON_WALL)) {
            return ModRef.res("geo/tile/helmet_riding_wall.geo.json");
        }
        return ModRef.res("geo/tile/helmet_riding.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RidingHelmetBE helmet) {
        // The block entity's getTexturePath() picks the file, as it does for the worn helmet.
        return ModRef.res("textures/models/armor/" + helmet.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(RidingHelmetBE helmet) {
        return ModRef.res("animations/swem_horse.json");
    }
}
