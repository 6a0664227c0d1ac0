/*
 * Supplies GeckoLib resources for a worn riding helmet: fixed helmet geometry, a texture named by
 * the armor item, and the horse animation file.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.SWEMArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RidingHelmetArmorModel extends GeoModel<SWEMArmorItem> {
    @Override
    public ResourceLocation getModelResource(SWEMArmorItem armor) {
        return ModRef.res("geo/armor/helmet_riding.geo.json");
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
