/*
 * Draws the lead rack block entity through its GeckoLib model, showing one rope bone for each
 * filled inventory slot. preRender runs before each frame is drawn and sets which bones are
 * visible: the "Shape" bone is hidden and each "RopeN" bone is shown only while slot N-1 holds an
 * item. renderRecursively then recolours every bone it visits. Bones whose names start with "Rope"
 * get the brown dye colour and all others get white, so the colour passed in by the caller is
 * never used.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.entity.LeadRackBE;
import com.syveza.swem.client.model.LeadRackModel;
import com.syveza.swem.util.ColorUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.DyeColor;
import net.neoforged.neoforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.util.Color;

public class LeadRackRender extends GeoBlockRenderer<LeadRackBE> {
    public LeadRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new LeadRackModel());

    }

    @Override
    public void preRender(PoseStack poseStack, LeadRackBE rack, BakedGeoModel bakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
        // Hidden on every call, so this bone never appears in the rendered rack.
        bakedModel.getBone("Shape").ifPresent(b -> b.setHidden(true));

        ItemStackHandler inv = rack.getInventory();
        for (int i = 0; i < inv.getSlots(); ++i) {
            final int slot = i;
            // Slot indices start at zero while bone names start at one, so slot 0 drives "Rope1".
            // A slot with no matching bone is skipped by ifPresent.
            bakedModel.getBone("Rope" + (slot + 1)).ifPresent(b -> b.setHidden(inv.getStackInSlot(slot).isEmpty()));
        }

        super.preRender(poseStack, rack, bakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, LeadRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        Color color = Color.WHITE;
        if (bone.getName().startsWith("Rope")) {
            color = ColorUtil.ofDyeColor(DyeColor.BROWN);
        }

        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.argbInt());
    }
}
