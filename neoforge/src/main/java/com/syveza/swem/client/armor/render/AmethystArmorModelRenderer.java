package com.syveza.swem.client.armor.render;

import com.syveza.swem.ModRef;
import com.syveza.swem.item.SwemArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Renders a SWEM armor piece from the amethyst armor geometry, with the texture its item names.
 */
public class AmethystArmorModelRenderer extends GeoArmorRenderer<SwemArmorItem> {

    public AmethystArmorModelRenderer() {
        super(new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(SwemArmorItem armor) {
                return ModRef.res("geo/armor/amethyst.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(SwemArmorItem armor) {
                // A texture path "amethyst" gives textures/models/armor/amethyst.png.
                return ModRef.res("textures/models/armor/" + armor.getTexturePath() + ".png");
            }

            @Override
            public ResourceLocation getAnimationResource(SwemArmorItem armor) {
                // Shares the mod's horse animation file, as the hat and helmet models do.
                return ModRef.res("animations/swem_horse.json");
            }
        });
    }
}
