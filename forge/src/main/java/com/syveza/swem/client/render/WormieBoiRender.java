/*
 * GeckoLib renderer for WormieBoiEntity that pairs a WormieBoiModel with one fixed texture shared
 * by every instance.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.model.WormieBoiModel;
import com.syveza.swem.entities.WormieBoiEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WormieBoiRender extends GeoEntityRenderer<WormieBoiEntity> {
    public WormieBoiRender(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new WormieBoiModel());
    }

    /**
     * Ignores the entity argument and always returns the same path built by ModRef.res, so no
     * per-entity texture variation is possible.
     */
    @Override
    public ResourceLocation m_5478_(WormieBoiEntity entity) {
        return ModRef.res("textures/entity/wormieboi.png");
    }
}
