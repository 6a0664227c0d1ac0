/*
 * Tells GeckoLib how to draw an English bridle hanging on a bridle rack: fixed rack geometry, a
 * texture the tack item picks for the bridle rack, and no animation file.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.RackType;
import com.syveza.swem.items.tack.TackItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EnglishBridleModel extends GeoModel<TackItem>
{
    @Override
    public ResourceLocation getModelResource(TackItem bridle)
    {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_english.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem bridle)
    {
        // RackType.BRIDLE asks the item for its bridle-rack texture in particular.
        return bridle.getTextureOnRack(RackType.BRIDLE);
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem bridle)
    {
        return null;
    }
}
