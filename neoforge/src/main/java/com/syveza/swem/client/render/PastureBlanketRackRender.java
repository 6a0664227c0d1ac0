/*
 * Draws the pasture blanket rack block entity with its GeckoLib model, showing and tinting one
 * blanket bone per inventory slot. preRender hides each "PBn" bone whose slot is empty. It also
 * hides the "Floor" bone while the block state's HANGING property is true. renderRecursively then
 * maps each "PB" bone back to its slot and tints it with the held item's colour when the item has
 * one. For pasture blanket tack it also switches to a texture chosen by the rack type.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.PastureBlanketShortRackBlock;
import com.syveza.swem.block.entity.PastureBlanketRackBE;
import com.syveza.swem.client.model.PastureBlanketRackModel;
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

public class PastureBlanketRackRender extends GeoBlockRenderer<PastureBlanketRackBE> {

    public PastureBlanketRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new PastureBlanketRackModel());
    }

    @Override
    public ResourceLocation getTextureLocation(PastureBlanketRackBE animatable) {
        return super.getTextureLocation(animatable);
    }

    @Override
    public void preRender(PoseStack poseStack, PastureBlanketRackBE rack, BakedGeoModel bakedModel, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
        ItemStackHandler inv = rack.getInventory();

        for (int i = 0; i < inv.getSlots(); ++i) {
            int slot = i;
            // Bone names start at one, so slot 0 toggles "PB1". Slots with no matching bone are
            // skipped.
            bakedModel.getBone("PB" + (slot + 1)).ifPresent(b -> b.setHidden(inv.getStackInSlot(slot).isEmpty()));
        }

        bakedModel.getBone("Floor").ifPresent(b -> b.setHidden(rack.getBlockState().getValue(PastureBlanketShortRackBlock.HANGING)));

        super.preRender(poseStack, rack, bakedModel, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, PastureBlanketRackBE rack, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int packedColor) {
        // Starts from the caller's colour, so bones that are not blanket bones keep it unchanged.
        Color color = new Color(packedColor);

        if (bone.getName().startsWith("PB")) {
            // Reads only the single character after "PB" and subtracts one, so "PB3" gives slot 2.
            // This reverses the naming used in preRender for bones PB1 to PB9.
            int slot = Integer.parseInt(String.valueOf(bone.getName().charAt(2))) - 1;
            ItemStack stack = rack.getInventory().getStackInSlot(slot);
            if (stack.getItem() instanceof IHasColor colorable) {
                color = colorable.getColor();
            }

            // The render type and buffer are replaced together. That sends this bone's vertices to
            // a buffer bound to the rack-specific blanket texture instead of the model's default
            // one.
            if (stack.getItem() instanceof TackItem tack && tack.getType() == TackType.PASTURE_BLANKET) {
                renderType = this.getRenderType(rack, tack.getTextureOnRack(rack.getRackType()), bufferSource, partialTick);
                buffer = bufferSource.getBuffer(renderType);
            }
        }

        super.renderRecursively(poseStack, rack, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color.argbInt());
    }
 }
