/*
 * Draws the feed surface inside a grain feeder as one textured quad at a fixed height, taken from
 * the item in the feeder's first slot. The block's FACING, LEFT and RIGHT states choose the
 * plane's bounds and rotate it around the block centre, so that corner pieces line up with their
 * neighbours.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.GrainFeederBlock;
import com.syveza.swem.block.entity.GrainFeederBE;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class GrainFeederRender implements BlockEntityRenderer<GrainFeederBE> {


    public GrainFeederRender(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void render(GrainFeederBE feeder, float pPartialTick, PoseStack ms, MultiBufferSource bufferSource, int light, int overlay) {

        // Only slot 0 decides whether feed shows and which texture it uses.
        ItemStack stack = feeder.peekStack(0);
        if (stack.isEmpty()) return;

        if (!(stack.getItem() instanceof IFeedRenderer feedRenderer)) return;

        BlockState state = feeder.getBlockState();

        BlockPos pos = feeder.getBlockPos();

        ResourceLocation texture = feedRenderer.getFeedTexture();
        VertexConsumer buf = bufferSource.getBuffer(RenderType.text(texture));

        // A piece counts as a corner when either the LEFT or RIGHT state is set.
        boolean corner = state.getValue(GrainFeederBlock.LEFT) || state.getValue(GrainFeederBlock.RIGHT);
        Direction facing = state.getValue(GrainFeederBlock.FACING);

        // Bounds of the feed plane inside the block.
        float minX = corner ? (2f / 16f) : (2.5f / 16f);
        float minZ = corner ? (2f / 16f) : (2f / 16f);

        float maxX = corner ? (13f / 16f) : (13.5f / 16f);
        float maxZ = (13f / 16f);

        float rotation = facing.toYRot();

        // A right corner turns a further 90 degrees so its plane matches the corner geometry.
        if (state.getValue(GrainFeederBlock.RIGHT)) {
            rotation += 90;
        }

        ms.pushPose();
        // Translating to the block centre, rotating and translating back turns the quad in place
        // around the vertical axis. For example, a facing with a Y rotation of 0 gives a
        // 180-degree turn, and a Y rotation of 180 gives none.
        ms.translate(0.5,0.0,0.5);
        ms.mulPose(Axis.YP.rotationDegrees(180f - rotation));
        ms.translate(-0.5,0.0,-0.5);
        Matrix4f matrix = ms.last().pose();

        // The height is fixed, so the surface does not change with how much feed is present.
        float height = 5f/16f;

        // Render quad
        buf.addVertex(matrix, minX, height, minZ).setColor(-1).setUv(0, 0).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);
        buf.addVertex(matrix, minX, height, maxZ).setColor(-1).setUv(0, 1).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);
        buf.addVertex(matrix, maxX, height, maxZ).setColor(-1).setUv(1, 1).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);
        buf.addVertex(matrix, maxX, height, minZ).setColor(-1).setUv(1, 0).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);

        ms.popPose();
    }
}
