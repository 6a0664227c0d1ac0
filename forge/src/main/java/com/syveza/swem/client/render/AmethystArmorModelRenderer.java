/*
 * Builds a GeckoLib armor renderer whose inline model fixes the geometry and animation files and
 * takes only the texture from the item. Every SWEMArmorItem drawn this way shares one mesh and one
 * animation file but can differ in texture.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.ModRef;
import com.syveza.swem.items.SWEMArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Renders a SWEM armor piece from the amethyst armor geometry, with the texture its item names.
 */
public class AmethystArmorModelRenderer extends GeoArmorRenderer<SWEMArmorItem> {

    public AmethystArmorModelRenderer() {
        super(new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(SWEMArmorItem armor) {
                return ModRef.res("geo/armor/amethyst.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(SWEMArmorItem armor) {
                // A getTexturePath of "x" resolves to textures/models/armor/x.png through
                // ModRef.res.
                return ModRef.res("textures/models/armor/" + armor.getTexturePath() + ".png");
            }

            @Override
            public ResourceLocation getAnimationResource(SWEMArmorItem armor) {
                // Armor pieces reuse the horse animation file.
                return ModRef.res("animations/swem_horse.json");
            }
        });
    }
}
