/*
 * Draws a halter and lead rack through GeckoLib. preRender hides the lead bone group when
 * inventory slot 1 is empty, and renderRecursively tints the "Lead" bone brown and every other
 * bone white. renderFinal then draws a halter model from slot 0 on top, turned to the block's
 * facing and shifted onto the hook. The halter bones go through the same renderRecursively, so its
 * colour rule also applies to them.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.HalterLeadRackBlock;
import com.syveza.swem.block.entity.HalterLeadRackBE;
import com.syveza.swem.client.model.HalterLeadRackModel;
import com.syveza.swem.client.model.HalterModel;
import com.syveza.swem.community.TackType;
import com.syveza.swem.item.tack.TackItem;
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
import net.neoforged.neoforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.util.Color;

public class HalterLeadRackRender extends GeoBlockRenderer<HalterLeadRackBE> {

    public HalterLeadRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // The context is not used; the rack geometry comes from HalterLeadRackModel.
        super(new HalterLeadRackModel());
    }

    @Override
    public void preRender(PoseStack poseStack, HalterLeadRackBE pRack, BakedGeoModel pBakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        ItemStackHandler inv = pRack.getInventory();

        // Slot 1 holds the lead, and its bones show only while that slot has an item.
        pBakedModel.getBone("LeadRack").ifPresent(b -> b.setHidden(inv.getStackInSlot(1).isEmpty()));

        super.preRender(poseStack, pRack, pBakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, packedColor);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, HalterLeadRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        // The incoming packedColor is ignored, so every bone, including the halter bones drawn
        // from renderFinal, is drawn white unless it is named exactly "Lead".
        Color color = Color.WHITE;

        if (bone.getName().equals("Lead")) {
            color = ColorUtil.ofDyeColor(DyeColor.BROWN);
        }

        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getColor());

    }

    @Override
    public void renderFinal(PoseStack pPoseStack, HalterLeadRackBE rack, BakedGeoModel pModel, MultiBufferSource pBufferSource, VertexConsumer pBuffer, float pPartialTick, int pPackedLight, int pOverlay, int packedColor) {
        // Slot 0 holds the halter; with nothing there no model is drawn.
        ItemStack halterStack = rack.getInventory().getStackInSlot(0);
        if (halterStack.isEmpty()) {
            return;
        }

        // The push here and the pop at the end keep the rotation and offset from leaking into
        // later rendering.
        pPoseStack.pushPose();


        Direction direction = rack.getBlockState().getValue(HalterLeadRackBlock.FACING);

        // Rotate around the block centre to face the rack's direction, then offset onto the hook.
        pPoseStack.translate(0.5, 0.0, 0.5);
        pPoseStack.mulPose(Axis.YP.rotationDegrees((180.0F - direction.toYRot())));
        // This offset is applied after the rotation, so the 0.18 shift along local X follows the
        // rack's facing onto the hook.
        pPoseStack.translate(0.18, 0.0, 0.0);

        GeoModel<?> model = null;
        RenderType renderType = null;

        if (halterStack.getItem() instanceof TackItem tack) {
            if (tack.getType() == TackType.HALTER) {
                // Only tack of the HALTER type produces a model; any other item leaves the model
                // null, and nothing is drawn. A new HalterModel is created on every frame.
                model = new HalterModel();
                // A cutout entity render type with the rack-specific texture draws the halter's
                // transparent pixels as holes.
                renderType = RenderType.entityCutout(tack.getTextureOnRack(rack.getRackType()));
            }
        }

        if (model != null) {
            VertexConsumer builder = pBufferSource.getBuffer(renderType);
            Color renderColor = this.getRenderColor(rack, pPartialTick, pPackedLight);

            // The model resource is looked up with a null animatable, and each top-level bone is
            // rendered with isReRender false into the buffer for the halter texture.
            for (GeoBone bone : model.getBakedModel(model.getModelResource(null)).topLevelBones()) {
                this.renderRecursively(pPoseStack, rack, bone, renderType, pBufferSource, builder, false, pPartialTick, pPackedLight, pOverlay, renderColor.getColor());
            }
        }

        pPoseStack.popPose();
    }

}
