/*
 * GeckoLib model for an English bridle shown on a rack: the geometry is a fixed English
 * bridle-rack file, while the texture is asked of the tack item for the bridle rack type, so each
 * bridle item supplies its own look.
 */
package com.syveza.swem.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.RackType;
import com.syveza.swem.item.tack.TackItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EnglishBridleModel extends GeoModel<TackItem> {
    @Override
    public ResourceLocation getModelResource(TackItem bridle) {
        return ModRef.res("geo/tile/bridle_rack/bridle_rack_english.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TackItem bridle) {
        return bridle.getTextureOnRack(RackType.BRIDLE);
    }

    @Override
    public ResourceLocation getAnimationResource(TackItem bridle) {
        return null;
    }
}
