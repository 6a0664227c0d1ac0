/*
 * Draws the feed surface inside an open grain bin as one flat textured quad whose height follows
 * the stored feed amount. The block state supplies the OPEN flag, and the block entity supplies
 * the feed stack and amount. The texture comes from the feed item, and only when that item
 * implements IFeedRenderer.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.GrainBinBlock;
import com.syveza.swem.forge.blocks.GrainFeederBlock;
import com.syveza.swem.forge.tileentity.GrainBinBE;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class GrainBinRender implements BlockEntityRenderer<GrainBinBE> {


    /**
     * Keeps no state; everything is read from the block entity on each call.
     */
    public GrainBinRender(BlockEntityRendererProvider.Context ctx) {

    }


    @Override
    public void m_6922_(GrainBinBE bin, float pPartialTick, PoseStack ms, MultiBufferSource bufferSource, int light, int overlay) {
        BlockState state = bin.m_58900_();
        // Feed is drawn only when the bin reports contents and the OPEN property is set; a closed
        // bin shows nothing.
        if (!bin.isEmpty() && state.m_61143_(GrainBinBlock.OPEN)) {
            ItemStack stack = bin.getFeedInBin();
            if (stack.m_41619_()) {
                return;
            }
            // Feed items that do not implement IFeedRenderer have no texture source, so they
            // produce no quad.
            if (stack.m_41720_() instanceof IFeedRenderer feedRenderer) {
                bin.m_58899_();
                ResourceLocation texture = feedRenderer.getFeedTexture();
                VertexConsumer buf = bufferSource.m_6299_(RenderType.m_110497_(texture));
                Direction facing = state.m_61143_(GrainFeederBlock.f_54117_);

                // The quad is inset one pixel on each side, so it covers the inner 14/16 by 14/16
                // of the block.
                float minX = 1 / 16F;
                float minZ = 1 / 16F;
                float maxX = 15 / 16F;
                float maxZ = 15 / 16F;

                // Following the rule below, 0 feed gives 2/16, 1 to 4 give 4/16, and 5 gives 6/16.
                // The division by 4F is done in float, so no remainder is lost before rounding up.
                int amount = bin.getFeedAmount();

                // Feed surface rises 2 pixels for every started group of 4 feed
                float height = 2 / 16F + Mth.m_14167_(amount / 4F) * 2 / 16F;

                ms.m_85836_();

                // The matrix is taken after m_85836_, so it matches the section that m_85849_
                // closes.
                Matrix4f matrix = ms.m_85850_().m_252922_();

                // The corners go around the rectangle with UVs (0,0), (0,1), (1,1), (1,0), so the
                // whole texture stretches over the quad, and every vertex gets the vector (0,1,0).
                buf.m_252986_(matrix, minX, height, minZ).m_193479_(-1).m_7421_(0F, 0F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();
                buf.m_252986_(matrix, minX, height, maxZ).m_193479_(-1).m_7421_(0F, 1F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();
                buf.m_252986_(matrix, maxX, height, maxZ).m_193479_(-1).m_7421_(1F, 1F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();
                buf.m_252986_(matrix, maxX, height, minZ).m_193479_(-1).m_7421_(1F, 0F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();

                ms.m_85849_();
            }
        }
    }
}
