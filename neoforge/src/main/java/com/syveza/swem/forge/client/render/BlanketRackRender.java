/*
 * Draws the blanket rack block entity through a GeckoLib model, with one "Blanket" bone per
 * inventory slot tinted and retextured from the stack in that slot. Each frame preRender first
 * sets bone hidden flags from the rack's inventory and block state. renderRecursively then runs
 * per bone and, for visible Blanket bones, swaps colour and render type before handing off to the
 * GeckoLib base. Both methods index the same inventory, so slot order has to line up with the bone
 * numbering.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.BlanketRackBlock;
import com.syveza.swem.forge.client.model.BlanketRackModel;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.tileentity.BlanketRackBE;
import com.syveza.swem.util.IHasColor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BlanketRackRender extends GeoBlockRenderer<BlanketRackBE> {

    /**
     * The context is not used; the only thing set up is the BlanketRackModel handed to GeckoLib.
     */
    public BlanketRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new BlanketRackModel());
    }

    @Override
    public ResourceLocation getTextureLocation(BlanketRackBE animatable) {
        // Returns the GeckoLib base lookup unchanged, so the texture comes from BlanketRackModel.
        return super.getTextureLocation(animatable);
    }

    @Override
    public void preRender(PoseStack poseStack, BlanketRackBE pRack, BakedGeoModel pBakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ItemStackHandler inv = pRack.getInventory();


        // Slot i drives bone "Blanket" + (i + 1), so slot 0 maps to Blanket1. A slot with no bone
        // of that name is skipped because getBone yields an empty Optional.
        for(int i = 0; i < inv.getSlots(); i++) {
            // The lambda below needs an effectively final copy of the loop index.
            final int slot = i;
            pBakedModel.getBone("Blanket" + (slot + 1)).ifPresent(b -> {
                b.setHidden(inv.getStackInSlot(slot).m_41619_());
            });
        }

        // The Floor bone's hidden flag follows the block state's HANGING property.
        pBakedModel.getBone("Floor").ifPresent(b -> {
            b.setHidden(pRack.m_58900_().m_61143_(BlanketRackBlock.HANGING));
        });

        // The base call comes after the flags are set, so this frame's render already uses them.
        super.preRender(poseStack, pRack, pBakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, BlanketRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Starts from the incoming tint, so bones that are not Blanket bones pass it through
        // unchanged.
        Color color = Color.ofRGBA(red, green, blue, alpha);
        // Bones hidden in preRender are skipped here, so their slot is never looked up.
        if(!bone.isHidden() && bone.getName().startsWith("Blanket")) {
            // Bone names are "Blanket" followed by the 1-based slot number
            int slot = Integer.parseInt(String.valueOf(bone.getName().charAt(7))) - 1;
            ItemStack stack = rack.getInventory().getStackInSlot(slot);

            // A stack whose item implements IHasColor replaces the tint with the item's own
            // colour.
            if (stack.m_41720_() instanceof IHasColor colorable) {
                color = colorable.getColor();
            }

            if (stack.m_41720_() instanceof TackItem tack) {
                if (tack.getType() == TackType.BLANKET) {
                    // The texture depends on both the tack item and this rack's type. A fresh
                    // buffer is taken because vertices must go to the buffer that matches the new
                    // render type.
                    renderType = this.getRenderType(rack, tack.getTextureOnRack(rack.getRackType()), bufferSource, partialTick);
                    buffer = bufferSource.m_6299_(renderType);
                }
            }
        }

        // The colour's float channels are passed down, whether it is the incoming tint or the item
        // colour.
        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getRedFloat(), color.getGreenFloat(), color.getBlueFloat(), color.getAlphaFloat());
    }
}
