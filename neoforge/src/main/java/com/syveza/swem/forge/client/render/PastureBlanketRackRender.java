/*
 * Draws the pasture blanket rack block entity through a GeckoLib block model, with one PB bone for
 * each inventory slot. Each frame, preRender first sets bone visibility from the rack's inventory
 * and its HANGING block state. The base renderer then walks the bones through renderRecursively,
 * which recolours and retextures each PB bone from the stack in its slot. Both methods read the
 * same inventory, so bone names PB1, PB2 and so on must line up with slot indices plus one.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.PastureBlanketShortRackBlock;
import com.syveza.swem.forge.client.model.PastureBlanketRackModel;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.tileentity.PastureBlanketRackBE;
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

public class PastureBlanketRackRender extends GeoBlockRenderer<PastureBlanketRackBE> {

    /**
     * The context argument is not used; only a new PastureBlanketRackModel is handed to the base
     * renderer.
     */
    public PastureBlanketRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new PastureBlanketRackModel());
    }

    @Override
    public ResourceLocation getTextureLocation(PastureBlanketRackBE animatable) {
        return super.getTextureLocation(animatable);
    }

    @Override
    public void preRender(PoseStack poseStack, PastureBlanketRackBE pRack, BakedGeoModel pBakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ItemStackHandler inv = pRack.getInventory();

        // Slot i drives bone PB(i+1), so slot 0 drives PB1; ifPresent skips slots that have no
        // matching bone. The copy into slot is needed because a lambda may only capture an
        // effectively final variable.
        for (int i = 0; i < inv.getSlots(); i++) {
            final int slot = i;
            pBakedModel.getBone("PB" + (slot + 1)).ifPresent(b -> b.setHidden(inv.getStackInSlot(slot).m_41619_()));
        }

        // The Floor bone is hidden whenever the block state's HANGING property is true.
        pBakedModel.getBone("Floor").ifPresent(b -> b.setHidden(pRack.m_58900_().m_61143_(PastureBlanketShortRackBlock.HANGING)));

        // Visibility has to be set before calling the base method, so the pass it starts sees the
        // updated bones.
        super.preRender(poseStack, pRack, pBakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, PastureBlanketRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        Color color = Color.ofRGBA(red, green, blue, alpha);

        if (bone.getName().startsWith("PB")) {
            // Only the single character after "PB" is read, so PB3 gives slot 2.
            int slot = Integer.parseInt(String.valueOf(bone.getName().charAt(2))) - 1;
            ItemStack stack = rack.getInventory().getStackInSlot(slot);
            // An IHasColor item replaces the incoming tint; any other stack keeps it.
            if (stack.m_41720_() instanceof IHasColor colorable) {
                color = colorable.getColor();
            }

            // Only pasture blanket tack swaps the texture, which is chosen by the rack's type. The
            // buffer is reopened from bufferSource so this bone's vertices go to the new render
            // type.
            if (stack.m_41720_() instanceof TackItem tack && tack.getType() == TackType.PASTURE_BLANKET) {
                renderType = this.getRenderType(rack, tack.getTextureOnRack(rack.getRackType()), bufferSource, partialTick);
                buffer = bufferSource.m_6299_(renderType);
            }
        }

        // Hands the possibly replaced colour, render type and buffer to the base implementation,
        // which draws this bone with them.
        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.getRedFloat(), color.getGreenFloat(), color.getBlueFloat(), color.getAlphaFloat());

    }
}
