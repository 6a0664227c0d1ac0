/*
 * Gives GeckoLib the resources for horse armor drawn as tack: the same geometry file for whatever
 * item is passed, the item's horse-armor rack texture, and the shared horse animation file.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.RackType;
import com.syveza.swem.forge.items.tack.TackItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HorseArmorModelGeo extends GeoModel<TackItem>
{
    @Override
    public ResourceLocation getModelResource(TackItem tack)
    {
        return ModRef.res("geo/entity/horse/armor/amethyst.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem tack)
    {
        // Only the texture varies per item here, chosen by the item for RackType.HORSE_ARMOR.
        return tack.getTextureOnRack(RackType.HORSE_ARMOR);
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem animatable)
    {
        return ModRef.res("animations/swem_horse.json");
    }
}
