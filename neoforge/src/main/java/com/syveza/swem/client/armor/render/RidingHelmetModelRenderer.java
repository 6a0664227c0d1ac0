/*
 * Renders riding helmet armor through GeckoLib, tinting bones from the worn stack's data
 * components. The "RHStrap" bone takes the secondary color, and the rest take the dyed color.
 * Before each render pass, preRender hides the "RHCover" bone, so it is never drawn.
 * renderRecursively then resolves a color for each bone and passes it down in place of the
 * incoming packed color.
 */
package com.syveza.swem.client.armor.render;

import com.syveza.swem.client.armor.model.RidingHelmetArmorModel;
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

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.Color;

public class RidingHelmetModelRenderer extends GeoArmorRenderer<SwemArmorItem> {

    public RidingHelmetModelRenderer() {
        super(new RidingHelmetArmorModel());
    }

    @Nullable
    public GeoBone getHeadBone(GeoModel<SwemArmorItem> model) {
        // Returns null when the model has no bone named "RidingHelmet".
        return model.getBone("RidingHelmet").orElse(null);
    }

    public Color getBoneColor(GeoBone bone, ItemStack helmet) {
        if (bone.getName().equals("RHStrap")) {
            // We need to render the secondary color here.
            return Color.ofOpaque(ColorUtil.getOrDefaultFromComponent(DataComponentSetup.SECONDARY_COLOR.get(), helmet, -1));
        }

        // A missing dyed color falls back to -1. After ofOpaque this becomes white, which leaves
        // the texture untinted.
        return Color.ofOpaque(ColorUtil.getOrDefaultFromComponent(DataComponents.DYED_COLOR, helmet, -1));
    }

    @Override
    public void preRender(PoseStack poseStack, SwemArmorItem animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        // The parent's preRender runs first, and the cover is hidden afterwards. This runs on
        // every call, so the bone stays hidden whatever the earlier setup did to it. If the model
        // has no "RHCover" bone, nothing changes.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, packedColor);
        model.getBone("RHCover").ifPresent(bone -> {
            bone.setHidden(true);
        });
    }

    @Override
    public void renderRecursively(PoseStack poseStack, SwemArmorItem animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        // The color is looked up per bone from currentStack, the helmet stack being rendered.
        Color color = this.getBoneColor(bone, this.currentStack);
        if (color == null) {
            color = Color.ofOpaque(packedColor);
        }

        // The resolved color overrides packedColor for this bone. Child bones reach this method
        // again through the parent's recursion, so the strap and the other bones each get their
        // own tint.
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getColor());
    }
}
