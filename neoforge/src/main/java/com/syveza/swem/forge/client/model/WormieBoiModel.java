/*
 * Points GeckoLib at the geometry, texture and animation for WormieBoiEntity, all built through
 * ModRef.res. They are the same for every entity, because none of the three getters reads its
 * argument.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.entities.WormieBoiEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WormieBoiModel extends GeoModel<WormieBoiEntity>
{
    @Override
    public ResourceLocation getModelResource(WormieBoiEntity entity)
    {
        return ModRef.res("geo/entity/wormieboi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WormieBoiEntity entity)
    {
        return ModRef.res("textures/entity/wormieboi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WormieBoiEntity entity)
    {
        return ModRef.res("animations/wormieboi.animation.json");
    }
}
