/*
 * Resolves how a halter TackItem looks on a bridle rack: fixed halter geometry, a texture named
 * after the item's registry key, and no animation.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.TackItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.model.GeoModel;

public class HalterModel extends GeoModel<TackItem> {
    @Override
    public ResourceLocation getModelResource(TackItem halterItem) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_halter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem halter) {
        // The key's m_135815_() string becomes the file name, so for example "abc" gives
        // textures/entity/rack/halter_lead/abc.png.
        String itemName = ForgeRegistries.ITEMS.getKey(halter).m_135815_();
        return ModRef.res("textures/entity/rack/halter_lead/" + itemName + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem halterItem) {
        return null;
    }
}
