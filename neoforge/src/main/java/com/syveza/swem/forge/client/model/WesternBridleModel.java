/*
 * Describes a TackItem shown as a Western bridle on a bridle rack: fixed Western rack geometry, a
 * texture the item returns for RackType.BRIDLE, and no animation.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.RackType;
import com.syveza.swem.forge.items.tack.TackItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WesternBridleModel extends GeoModel<TackItem> {

    @Override
    public ResourceLocation getModelResource(TackItem bridle) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_western.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem bridle) {
        // Matches EnglishBridleModel except for the geometry file.
        return bridle.getTextureOnRack(RackType.BRIDLE);
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem bridle) {
        return null;
    }
}
