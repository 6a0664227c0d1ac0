/*
 * Draws each WormieBoiEntity with GeckoLib's entity renderer, taking geometry, texture and
 * animations from the WormieBoiModel built in the constructor.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.client.model.WormieBoiModel;
import com.syveza.swem.entity.WormieBoiEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WormieBoiRender extends GeoEntityRenderer<WormieBoiEntity> {
    public WormieBoiRender(EntityRendererProvider.Context context) {
        super(context, new WormieBoiModel());
    }
}
