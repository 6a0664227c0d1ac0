/*
 * Draws the saddle held by a saddle rack block entity on top of the rack's own GeckoLib model.
 * After the rack model renders, renderFinal reads slot 0 of the entity's item handler and returns
 * at once if there is no handler or the slot is empty. Otherwise it moves and turns the pose stack
 * to match the block's facing. It then draws every top-level bone of the matching Western, English
 * or Adventure saddle model with that saddle's rack texture, and restores the pose stack
 * afterwards.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.SaddleRackBlock;
import com.syveza.swem.forge.client.model.AdventureSaddleModel;
import com.syveza.swem.forge.client.model.EnglishSaddleModel;
import com.syveza.swem.forge.client.model.SaddleRackModel;
import com.syveza.swem.forge.client.model.WesternSaddleModel;
import com.syveza.swem.forge.items.tack.AdventureSaddleItem;
import com.syveza.swem.forge.items.tack.EnglishSaddleItem;
import com.syveza.swem.forge.items.tack.HorseSaddleItem;
import com.syveza.swem.forge.items.tack.WesternSaddleItem;
import com.syveza.swem.forge.tileentity.SaddleRackBE;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * The rack model is built once per renderer; the saddle models are not kept here but built fresh
 * on each call to renderFinal.
 */
public class SaddleRackRender extends GeoBlockRenderer<SaddleRackBE> {
    public SaddleRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new SaddleRackModel());
    }

    /**
     * Runs after the rack geometry has been drawn, so the saddle is layered over the rack using
     * the same pose, light and colour values.
     */
    @Override
    public void renderFinal(PoseStack pPoseStack, SaddleRackBE pSaddleRack, BakedGeoModel pBakedModel, MultiBufferSource pBufferSource, VertexConsumer pBuffer, float pPartialTick, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        // A block entity with no item handler capability has nothing to show, so drawing stops
        // before the pose stack is touched.
        Optional<IItemHandler> cap = pSaddleRack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
        if (cap.isEmpty()) {
            return;
        }

        IItemHandler handler = cap.get();
        ItemStack itemStack = handler.getStackInSlot(0);
        // An empty slot also returns before the push below, which keeps the push and the final pop
        // paired on every path that reaches them.
        if (itemStack.m_41619_()) {
            return;
        }
        pPoseStack.m_85836_();

        // The facing comes from the block state property declared on SaddleRackBlock, so the
        // saddle turns with the rack.
        Direction direction = pSaddleRack.m_58900_().m_61143_(SaddleRackBlock.f_54117_);
        // Each horizontal facing puts the saddle 0.125 above the block base and centred on one
        // axis. On the other axis it is shifted off-centre. For example, WEST uses x = 0.5902,
        // about 0.09 east of the centre line, while EAST uses x = 0.405, about 0.095 west. Any
        // other direction gets no offset.
        switch (direction) {
            case WEST -> pPoseStack.m_85837_(0.5902, 0.125, 0.5);
            case EAST -> pPoseStack.m_85837_(0.405, 0.125, 0.5);
            case SOUTH -> pPoseStack.m_85837_(0.5, 0.125, 0.405);
            case NORTH -> pPoseStack.m_85837_(0.5, 0.125, 0.5902);
        }

        // The saddle is turned about the vertical axis by the facing's angle, after the
        // translation, so the turn happens about the offset point.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(direction.m_122435_()));
        // The cast assumes that every item stored in the rack is a HorseSaddleItem; its rack
        // texture picks the render type shared by all three branches.
        RenderType renderType = RenderType.m_110458_(((HorseSaddleItem) itemStack.m_41720_()).getSaddleRackTexture());
        VertexConsumer vertexBuilder = pBufferSource.m_6299_(renderType);
        // Only the first matching saddle type draws anything; a saddle item of any other subclass
        // leaves the pose pushed and popped with nothing drawn.
        if (itemStack.m_41720_() instanceof WesternSaddleItem westernItem) {
            WesternSaddleModel model = new WesternSaddleModel();
            for(GeoBone bone : model.getBakedModel(model.getModelResource(westernItem)).topLevelBones()) {
                // Passing false and the no-overlay texture draws the saddle bones without the
                // damage or hurt tint that pPackedOverlay could carry.
                renderRecursively(
                        pPoseStack, pSaddleRack, bone, renderType, pBufferSource, vertexBuilder,
                        false, pPartialTick, pPackedLight, OverlayTexture.f_118083_, pRed,
                        pGreen, pBlue, pAlpha
                );
            }
        } else if (itemStack.m_41720_() instanceof EnglishSaddleItem englishItem) {
            EnglishSaddleModel model = new EnglishSaddleModel();
            for (GeoBone bone : model.getBakedModel(model.getModelResource(englishItem)).topLevelBones()) {
                renderRecursively(
                        pPoseStack, pSaddleRack, bone, renderType, pBufferSource, vertexBuilder,
                        false, pPartialTick, pPackedLight, OverlayTexture.f_118083_, pRed,
                        pGreen, pBlue, pAlpha
                );
            }
        } else if (itemStack.m_41720_() instanceof AdventureSaddleItem adventureItem) {
            AdventureSaddleModel model = new AdventureSaddleModel();
            for(GeoBone bone : model.getBakedModel(model.getModelResource(adventureItem)).topLevelBones()) {
                renderRecursively(
                        pPoseStack, pSaddleRack, bone, renderType, pBufferSource, vertexBuilder,
                        false, pPartialTick, pPackedLight, OverlayTexture.f_118083_, pRed,
                        pGreen, pBlue, pAlpha
                );
            }
        }

        // Pops the pose pushed before the translation, so the offset and turn do not leak into
        // later rendering.
        pPoseStack.m_85849_();
    }
}
