/*
 * Tells GeckoLib how to draw a tack item with the adventure saddle shape: the geometry path is
 * fixed, the texture comes from the item for the saddle rack, and no animation file is named.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.RackType;
import com.syveza.swem.items.tack.TackItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AdventureSaddleModel extends GeoModel<TackItem>
{
    @Override
    public ResourceLocation getModelResource(TackItem saddle)
    {
        return ModRef.res("geo/entity/horse/saddles/adventure_saddle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem saddle)
    {
        // The item chooses its own texture, so any item of this shape can use this one model.
        return saddle.getTextureOnRack(RackType.SADDLE);
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem animatable)
    {
        return null;
    }
}
