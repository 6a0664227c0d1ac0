/*
 * Ties SWEM armor items to a GeckoLib armor renderer whose geometry, texture and animation lookups
 * all come from CowboyHatArmorModel.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.client.model.CowboyHatArmorModel;
import com.syveza.swem.items.SWEMArmorItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class CowboyHatModelRenderer extends GeoArmorRenderer<SWEMArmorItem> {

    public CowboyHatModelRenderer() {
        super(new CowboyHatArmorModel());
    }
}
