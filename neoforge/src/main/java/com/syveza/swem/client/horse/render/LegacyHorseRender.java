package com.syveza.swem.client.horse.render;

import com.syveza.swem.client.horse.model.LegacyHorseModel;
import com.syveza.swem.entity.horse.LegacySwemHorse;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the SWEM horse with its GeckoLib model; the model picks the foal or adult geometry and
 * the coat texture.
 */
public class LegacyHorseRender extends GeoEntityRenderer<LegacySwemHorse> {
    public LegacyHorseRender(EntityRendererProvider.Context context) {
        super(context, new LegacyHorseModel());
    }
}
