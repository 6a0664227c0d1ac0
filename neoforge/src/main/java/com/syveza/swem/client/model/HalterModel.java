/*
 * GeckoLib model for a halter item on a rack: fixed halter geometry, with the texture file named
 * after the item's registry path.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.item.tack.TackItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HalterModel extends GeoModel<TackItem> {
    @Override
    public ResourceLocation getModelResource(TackItem halterItem) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_halter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem halter) {
        // Only the path of the registry key is used, so an item registered as ns:some_halter maps
        // to textures/entity/rack/halter_lead/some_halter.png whatever its namespace.
        String itemName = BuiltInRegistries.ITEM.getKey(halter).getPath();

        return ModRef.res("textures/entity/rack/halter_lead/" + itemName + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem halterItem) {
        return null;
    }
}
