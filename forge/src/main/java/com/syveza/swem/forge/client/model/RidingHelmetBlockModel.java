/*
 * Gives GeckoLib a placed riding helmet's look in the same way as the cowboy hat model. It picks
 * wall or floor geometry by the ON_WALL value, uses an armor texture named by the block entity,
 * and reuses the horse animations.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.blocks.RidingHelmetBlock;
import com.syveza.swem.forge.tileentity.RidingHelmetBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RidingHelmetBlockModel extends GeoModel<RidingHelmetBE> {
    @Override
    public ResourceLocation getModelResource(RidingHelmetBE object) {
        // A true ON_WALL value selects the wall-mounted geometry; any other case falls through to
        // the standing one.
        if (object.m_58900_().m_61143_(RidingHelmetBlock.ON_WALL)) {
            return ModRef.res("geo/tile/helmet_riding_wall.geo.json");
        }
        return ModRef.res("geo/tile/helmet_riding.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RidingHelmetBE object) {
        // A texture path "y" gives textures/models/armor/y.png.
        return ModRef.res("textures/models/armor/" + object.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(RidingHelmetBE animatable) {
        return ModRef.res("animations/swem_horse.json");
    }
}
