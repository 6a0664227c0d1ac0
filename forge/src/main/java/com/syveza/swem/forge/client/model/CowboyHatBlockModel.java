/*
 * Gives GeckoLib a placed cowboy hat's look. It picks wall or floor geometry from the ON_WALL
 * value read from the block entity, builds an armor texture path from the block entity, and reuses
 * the horse animations.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.blocks.CowboyHatBlock;
import com.syveza.swem.forge.tileentity.CowboyHatBE;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CowboyHatBlockModel extends GeoModel<CowboyHatBE> {

    @Override
    public ResourceLocation getModelResource(CowboyHatBE object) {
        // When ON_WALL is true the wall geometry is used; otherwise the floor geometry below is
        // used.
        if (object.m_58900_().m_61143_(CowboyHatBlock.ON_WALL)) {
            return ModRef.res("geo/tile/hat_cowboy_wall.geo.json");
        }
        return ModRef.res("geo/tile/hat_cowboy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CowboyHatBE object) {
        // For a texture path "x" this resolves to textures/models/armor/x.png.
        return ModRef.res("textures/models/armor/" + object.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(CowboyHatBE animatable) {
        return ModRef.res("animations/swem_horse.json");
    }
}
