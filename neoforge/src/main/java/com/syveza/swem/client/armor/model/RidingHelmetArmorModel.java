/*
 * Points GeckoLib at the riding helmet geometry, a texture chosen per item, and the shared horse
 * animation file.
 */
package com.syveza.swem.client.armor.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.item.SwemArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RidingHelmetArmorModel extends GeoModel<SwemArmorItem> {

    @Override
    public ResourceLocation getModelResource(SwemArmorItem armor) {
        return ModRef.res("geo/armor/helmet_riding.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SwemArmorItem armor) {
        // The texture follows the item, so a path of "helmet" resolves to
        // textures/models/armor/helmet.png.
        return ModRef.res("textures/models/armor/" + armor.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(SwemArmorItem animatable) {
        return ModRef.res("animations/swem_horse.json");
    }
}
