/*
 * Resolves GeckoLib resources for a placed cowboy hat block entity, switching geometry on the
 * block's ON_WALL property while texture and animation use the same files as the worn hat.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.blocks.CowboyHatBlock;
import com.syveza.swem.forge.tileentity.CowboyHatBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CowboyHatBlockModel extends GeoModel<CowboyHatBE> {
    @Override
    public ResourceLocation getModelResource(CowboyHatBE hat) {
        // When ON_WALL is true the wall-mounted geometry is used; otherwise the standing one.
        if (hat.m_58900_().m_61143_(CowboyHatBlock.ON_WALL)) {
            return ModRef.res("geo/tile/hat_cowboy_wall.geo.json");
        }
        return ModRef.res("geo/tile/hat_cowboy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CowboyHatBE hat) {
        // Uses the same armor texture folder as CowboyHatArmorModel.
        return ModRef.res("textures/models/armor/" + hat.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(CowboyHatBE hat) {
        return ModRef.res("animations/swem_horse.json");
    }
}
