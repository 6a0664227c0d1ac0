/*
 * Draws a blanket rack block entity through GeckoLib, showing one blanket bone per filled
 * inventory slot and hiding the floor bone while the block is hanging. preRender sets bone
 * visibility from the inventory and block state before the base renderer walks the bones.
 * renderRecursively then swaps colour and texture for each visible blanket bone. Both methods rely
 * on bone names matching slots: inventory slot 0 is the bone "Blanket1", slot 1 is "Blanket2", and
 * so on.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.BlanketRackBlock;
import com.syveza.swem.block.entity.BlanketRackBE;
import com.syveza.swem.client.model.BlanketRackModel;
import com.syveza.swem.community.TackType;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.util.IHasColor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.util.Color;

public class BlanketRackRender extends GeoBlockRenderer<BlanketRackBE> {

    /**
     * The context is not used; all geometry and textures come from BlanketRackModel.
     */
    public BlanketRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new BlanketRackModel());
    }

    @Override
    public ResourceLocation getTextureLocation(BlanketRackBE animatable) {
        return super.getTextureLocation(animatable);
    }


    @Override
    public void preRender(PoseStack poseStack, BlanketRackBE pRack, BakedGeoModel pBakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        ItemStackHandler inv = pRack.getInventory();

        // Visibility is set again on every frame, so emptying a slot hides its bone on the next
        // frame. A slot with no matching bone is skipped by ifPresent.
        for (int i = 0; i < inv.getSlots(); i++) {
            int slot = i;
            pBakedModel.getBone("Blanket" + (slot+1)).ifPresent(b -> b.setHidden(inv.getStackInSlot(slot).isEmpty()));
        }

        // A hanging rack (HANGING true) hides the floor stand; a standing rack shows it.
        pBakedModel.getBone("Floor").ifPresent(b -> b.setHidden(pRack.getBlockState().getValue(BlanketRackBlock.HANGING)));

        super.preRender(poseStack, pRack, pBakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, packedColor);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, BlanketRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        // Starts from the incoming packed colour, so any bone that is not a blanket keeps the
        // caller's tint.
        Color color = new Color(packedColor);

        if (!bone.isHidden()) {
            if (bone.getName().startsWith("Blanket")) {
                // Reads only the single character at index 7, just after "Blanket", so "Blanket3"
                // gives slot 2; bone names with two digits would map to the wrong slot.
                int slot = Integer.parseInt(String.valueOf(bone.getName().charAt(7)))-1;
                ItemStack stack = rack.getInventory().getStackInSlot(slot);

                // A coloured item replaces the tint for this bone only.
                if (stack.getItem() instanceof IHasColor colorable) {
                    color = colorable.getColor();
                }

                if (stack.getItem() instanceof TackItem tack) {
                    if (tack.getType() == TackType.BLANKET) {
                        // Blanket tack switches to the texture the item provides for this rack's
                        // type. The buffer has to be fetched again for the new render type,
                        // otherwise the vertices would go into the old texture's buffer.
                        renderType = getRenderType(rack, tack.getTextureOnRack(rack.getRackType()), bufferSource, partialTick);
                        buffer = bufferSource.getBuffer(renderType);
                    }
                }
            }
        }

        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getColor());
    }
}
