/*
 * Supplies GeckoLib with resources for a placed cowboy hat block entity. The geometry switches on
 * the block's ON_WALL property, while the texture and animation are the same for both placements.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.blocks.CowboyHatBlock;
import com.syveza.swem.tileentity.CowboyHatBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CowboyHatBlockModel extends GeoModel<CowboyHatBE>
{
    @Override
    public ResourceLocation getModelResource(CowboyHatBE hat)
    {
        // When the ON_WALL value read through m_58900_().m_61143_ is true, the wall-mounted
        // geometry is used; otherwise the floor geometry is returned.
        if (hat.m_58900_().m_61143_(CowboyHatBlock.ON_WALL)) {
            return ModRef.res("geo/tile/hat_cowboy_wall.geo.json");
        }
        return ModRef.res("geo/tile/hat_cowboy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CowboyHatBE hat)
    {
        // Uses the same textures/models/armor folder and naming as CowboyHatArmorModel.
        return ModRef.res("textures/models/armor/" + hat.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(CowboyHatBE animatable)
    {
        return ModRef.res("animations/swem_horse.json");
    }
}
