/*
 * Draws a halter and lead rack through a GeckoLib model. The lead part is shown from slot 1, and a
 * halter from slot 0 is drawn after the rack as a separate HalterModel. preRender sets the
 * LeadRack bone's hidden flag from slot 1. renderRecursively colours every bone white except the
 * bone named "Lead", which is brown, and renderFinal places the halter model and draws it through
 * that same method. Because of that, halter bones follow the same white/brown rule, and the colour
 * renderFinal computes is replaced.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.HalterLeadRackBlock;
import com.syveza.swem.forge.client.model.HalterLeadRackModel;
import com.syveza.swem.forge.client.model.HalterModel;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.tileentity.HalterLeadRackBE;
import com.syveza.swem.util.ColorUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HalterLeadRackRender extends GeoBlockRenderer<HalterLeadRackBE> {


    public HalterLeadRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // The context is not used; GeckoLib receives a HalterLeadRackModel.
        super(new HalterLeadRackModel());
    }

    @Override
    public void preRender(PoseStack poseStack, HalterLeadRackBE pRack, BakedGeoModel pBakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ItemStackHandler inv = pRack.getInventory();
        // Slot 1 controls the LeadRack bone through m_41619_ of its stack, while slot 0 is left
        // for renderFinal.
        pBakedModel.getBone("LeadRack").ifPresent(b -> b.setHidden(inv.getStackInSlot(1).m_41619_()));

        super.preRender(poseStack, pRack, pBakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, HalterLeadRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The incoming red, green, blue and alpha are ignored; every bone starts as opaque white.
        Color color = Color.WHITE;

        // This is an exact name match, so "LeadRack" and other bones keep white.
        if (bone.getName().equals("Lead")) {
            color = ColorUtil.ofDyeColor(DyeColor.BROWN);
        }

        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getRedFloat(), color.getGreenFloat(), color.getBlueFloat(), color.getAlphaFloat());
    }

    @Override
    public void renderFinal(PoseStack pPoseStack, HalterLeadRackBE rack, BakedGeoModel pModel, MultiBufferSource pBufferSource, VertexConsumer pBuffer, float pPartialTick, int pPackedLight, int pOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        // The check returns before m_85836_, so the section it opens is only started when m_85849_
        // at the end will close it.
        ItemStack halterStack = rack.getInventory().getStackInSlot(0);
        if (halterStack.m_41619_()) {
            return;
        }
        pPoseStack.m_85836_();
        Direction direction = rack.m_58900_().m_61143_(HalterLeadRackBlock.f_54117_);
        pPoseStack.m_85837_(0.5, 0, 0.5);
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180 - direction.m_122435_()));

        // This shift of 0.18 comes after the rotation, so it moves the halter along the rack's own
        // turned x axis whatever the facing.
        pPoseStack.m_85837_(0.18, 0, 0d);

        RenderType renderType = null;
        GeoModel<?> model = null;
        // A non-tack item, or tack of a type other than HALTER, leaves model null, so nothing is
        // drawn but the section is still closed.
        if (halterStack.m_41720_() instanceof TackItem tack) {
            if (tack.getType() == TackType.HALTER) {
                model = new HalterModel();
                // The texture depends on both the halter item and this rack's type.
                renderType = RenderType.m_110452_(tack.getTextureOnRack(rack.getRackType()));
            }
        }

        if (model != null) {
            VertexConsumer builder = pBufferSource.m_6299_(renderType);
            // These channels are divided down to 0–1 here, but renderRecursively discards them in
            // favour of white or brown.
            Color color = this.getRenderColor(rack, pPartialTick, pPackedLight);
            // A new HalterModel is built every frame, and its resource is looked up with a null
            // animatable.
            for (GeoBone bone : model.getBakedModel(model.getModelResource(null)).topLevelBones()) {
                this.renderRecursively(pPoseStack, rack, bone, renderType, pBufferSource, builder, false, pPartialTick, pPackedLight, pOverlay, color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);
            }
        }


        pPoseStack.m_85849_();
    }

}
