/*
 * Draws the feed in a grain feeder as one flat textured quad at a fixed height of 5/16. Its size
 * depends on whether the feeder block is a corner piece, and it is turned to match the block's
 * facing. The feed stack is read from slot 0 of the feeder, and the texture comes from that
 * stack's item when it implements IFeedRenderer.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.GrainFeederBlock;
import com.syveza.swem.forge.tileentity.GrainFeederBE;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class GrainFeederRender implements BlockEntityRenderer<GrainFeederBE> {

    /**
     * Keeps no state; each call reads the feeder and its block state.
     */
    public GrainFeederRender(BlockEntityRendererProvider.Context ctx) {

    }



    @Override
    public void m_6922_(GrainFeederBE feeder, float pPartialTick, PoseStack ms, MultiBufferSource bufferSource, int light, int overlay) {
        ItemStack stack = feeder.peekStack(0);
        if (stack.m_41619_()) {
            return;
        }

        if (stack.m_41720_() instanceof IFeedRenderer feedRenderer) {
            BlockState state = feeder.m_58900_();
            feeder.m_58899_();
            ResourceLocation texture = feedRenderer.getFeedTexture();
            VertexConsumer buf = bufferSource.m_6299_(RenderType.m_110497_(texture));
            // A block with either LEFT or RIGHT set counts as a corner piece and gets the corner
            // rectangle.
            boolean corner = state.m_61143_(GrainFeederBlock.LEFT) || state.m_61143_(GrainFeederBlock.RIGHT);
            Direction facing = state.m_61143_(GrainFeederBlock.f_54117_);
            // A straight piece spans x 5/32 to 27/32, and a corner spans x 2/16 to 13/16. Both
            // span z 2/16 to 13/16.
            float minX = corner ? 2 / 16F : 5 / 32F;
            float minZ = corner ? 2 / 16F : 2 / 16F;
            float maxX = corner ? 13 / 16F : 27 / 32F;
            float maxZ = 13 / 16F;

            // RIGHT corners add 90 degrees: if m_122435_ gives 90, the total is 180 and the
            // applied turn below is 180 − 180 = 0.
            float rotation = facing.m_122435_();
            if (state.m_61143_(GrainFeederBlock.RIGHT)) {
                rotation += 90;
            }

            ms.m_85836_();
            // The translate to the centre, the rotation and the translate back make the quad turn
            // about the block centre rather than its corner.
            ms.m_85837_(0.5D, 0, 0.5D);

            ms.m_252781_(Axis.f_252436_.m_252977_(180 - rotation));
            ms.m_85837_(-0.5D, 0, -0.5D);
            Matrix4f matrix = ms.m_85850_().m_252922_();

            // Same four-corner order and UVs as the grain bin: the full texture on a quad at
            // height 5/16, with the vector (0,1,0) on every vertex.
            buf.m_252986_(matrix, minX, 5 / 16F, minZ).m_193479_(-1).m_7421_(0F, 0F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();
            buf.m_252986_(matrix, minX, 5 / 16F, maxZ).m_193479_(-1).m_7421_(0F, 1F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();
            buf.m_252986_(matrix, maxX, 5 / 16F, maxZ).m_193479_(-1).m_7421_(1F, 1F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();
            buf.m_252986_(matrix, maxX, 5 / 16F, minZ).m_193479_(-1).m_7421_(1F, 0F).m_85969_(light).m_252939_(ms.m_85850_().m_252943_(), 0f, 1f, 0f).m_5752_();

            ms.m_85849_();
        }
    }
}
