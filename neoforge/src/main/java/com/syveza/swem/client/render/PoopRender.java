/*
 * Draws each PoopEntity with GeckoLib's entity renderer, taking geometry and texture from the
 * PoopModel built in the constructor.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.client.model.PoopModel;
import com.syveza.swem.entity.PoopEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PoopRender extends GeoEntityRenderer<PoopEntity> {
    public PoopRender(EntityRendererProvider.Context context) {
        super(context, new PoopModel());
    }
}
