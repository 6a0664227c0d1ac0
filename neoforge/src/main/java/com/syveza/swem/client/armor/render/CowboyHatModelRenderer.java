/*
 * Renders cowboy hat armor through GeckoLib, tinting each bone from the worn item stack's data
 * components. The "CHBand" bone takes the secondary color, and every other bone takes the dyed
 * color. renderRecursively asks getBoneColor for each bone and passes the resulting opaque color
 * down in place of the incoming packed color.
 */
package com.syveza.swem.client.armor.render;

import com.syveza.swem.client.armor.model.CowboyHatArmorModel;
import com.syveza.swem.item.SwemArmorItem;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.util.ColorUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.Color;

public class CowboyHatModelRenderer extends GeoArmorRenderer<SwemArmorItem> {

    public CowboyHatModelRenderer() {
        super(new CowboyHatArmorModel());
    }

    @Nullable
    public GeoBone getHeadBone(GeoModel<SwemArmorItem> model) {
        // Returns null when the model has no bone named "CowboyHat".
        return model.getBone("CowboyHat").orElse(null);
    }

    public Color getBoneColor(GeoBone bone, ItemStack hat) {
        if (bone.getName().equals("CHBand")) {
            // We need to render the secondary color here.
            return Color.ofOpaque(ColorUtil.getOrDefaultFromComponent(DataComponentSetup.SECONDARY_COLOR.get(), hat, -1));
        }

        // With the default of -1, every bit is set, so ofOpaque gives opaque white and an undyed
        // hat renders in its texture's own colors.
        return Color.ofOpaque(ColorUtil.getOrDefaultFromComponent(DataComponents.DYED_COLOR, hat, -1));
    }

    @Override
    public void renderRecursively(PoseStack poseStack, SwemArmorItem animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        // currentStack is the hat stack being rendered, so the tint follows whichever stack is
        // worn.
        Color color = this.getBoneColor(bone, this.currentStack);
        if (color == null) {
            color = Color.ofOpaque(new Color(packedColor).getColor());
        }

        // The bone's own color replaces packedColor. The parent class recurses into child bones
        // through this same method, so each child bone picks its own color rather than inheriting
        // its parent's.
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getColor());
    }
}
