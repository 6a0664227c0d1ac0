/*
 * Renders WormieBoiEntity through GeckoLib's GeoEntityRenderer with a WormieBoiModel, and gives
 * every instance one fixed texture path built by ModRef.res.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.client.model.WormieBoiModel;
import com.syveza.swem.forge.entities.WormieBoiEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WormieBoiRender extends GeoEntityRenderer<WormieBoiEntity> {
    public WormieBoiRender(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new WormieBoiModel());
    }

    @Override
    public ResourceLocation m_5478_(WormieBoiEntity entity) {
        return ModRef.res("textures/entity/wormieboi.png");
    }

    /**
     * Delegates to m_5478_, so both texture lookups return the same path and changing it there
     * updates both.
     */
    @Override
    public ResourceLocation getTextureLocation(WormieBoiEntity animatable) {
        return m_5478_(animatable);
    }

}
