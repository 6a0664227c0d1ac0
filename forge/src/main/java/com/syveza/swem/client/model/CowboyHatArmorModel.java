/*
 * Gives GeckoLib the resources for the cowboy hat worn as armor: a fixed hat geometry, a texture
 * built from the item's own path, and the shared horse animation file.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.SWEMArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CowboyHatArmorModel extends GeoModel<SWEMArmorItem>
{
    @Override
    public ResourceLocation getModelResource(SWEMArmorItem hat)
    {
        return ModRef.res("geo/armor/hat_cowboy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SWEMArmorItem hat)
    {
        // The item's texture path is wrapped into a folder and extension; a path of felt becomes
        // textures/models/armor/felt.png.
        return ModRef.res("textures/models/armor/" + hat.getTexturePath() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(SWEMArmorItem animatable)
    {
        return ModRef.res("animations/swem_horse.json");
    }
}
