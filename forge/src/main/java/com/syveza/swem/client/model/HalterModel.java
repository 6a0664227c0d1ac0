/*
 * Supplies GeckoLib with the geometry for a halter on a bridle rack and derives the texture from
 * the item's registry key instead of asking the item. No animation file is named.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.tack.TackItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.model.GeoModel;

public class HalterModel extends GeoModel<TackItem>
{
    @Override
    public ResourceLocation getModelResource(TackItem object)
    {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_halter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem halter)
    {
        // The string m_135815_ returns for the item's key becomes the file name; a value of
        // red_halter gives textures/entity/rack/halter_lead/red_halter.png.
        String itemName = ForgeRegistries.ITEMS.getKey(halter).m_135815_();
        return ModRef.res("textures/entity/rack/halter_lead/" + itemName + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem animatable)
    {
        return null;
    }
}
