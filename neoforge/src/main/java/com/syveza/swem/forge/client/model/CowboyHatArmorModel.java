/*
 * Supplies the GeckoLib resources for a worn cowboy hat: one fixed hat geometry, a texture chosen
 * per armor item, and the horse animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.items.SWEMArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CowboyHatArmorModel extends GeoModel<SWEMArmorItem> {
    @Override
    public ResourceLocation getModelResource(SWEMArmorItem armor) {
        return ModRef.res("geo/armor/hat_cowboy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SWEMArmorItem armor) {
        // getTexturePath() fills the file name, so for example "abc" gives
        // textures/models/armor/abc.png.
        return ModRef.res("textures/models/armor/" + armor.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(SWEMArmorItem animatable) {
        return ModRef.res("animations/swem_horse.json");
    }
}
