/*
 * Draws a flat textured feed surface inside a grain bin, and only when the bin holds feed, its
 * OPEN state is true and the feed item implements IFeedRenderer. The surface is a single
 * upward-facing quad whose height follows the bin's feed amount. The quad uses block-local
 * coordinates with no rotation, so it looks the same whichever way the bin faces.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.GrainBinBlock;
import com.syveza.swem.block.GrainFeederBlock;
import com.syveza.swem.block.entity.GrainBinBE;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class GrainBinRender implements BlockEntityRenderer<GrainBinBE> {

    /**
     * The renderer keeps no state, so the context is not needed.
     */
    public GrainBinRender(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void render(GrainBinBE bin, float pPartialTick, PoseStack ms, MultiBufferSource bufferSource, int light, int overlay) {
        BlockState state = bin.getBlockState();

        // Each check returns before any buffer is requested, so a closed or empty bin costs no
        // drawing work.
        if (bin.isEmpty()) return;
        if (!state.getValue(GrainBinBlock.OPEN)) return;

        ItemStack stack = bin.getFeedInBin();
        if (stack.isEmpty()) return;

        // The feed item supplies the texture; other items in the bin draw nothing.
        if (!(stack.getItem() instanceof IFeedRenderer feedRenderer)) return;

        BlockPos pos = bin.getBlockPos();

        ResourceLocation texture = feedRenderer.getFeedTexture();
        VertexConsumer buf = bufferSource.getBuffer(RenderType.text(texture));

        Direction facing = state.getValue(GrainFeederBlock.FACING);

        // Bounds of the feed plane inside the block.
        float minX = (1f / 16f);
        // The inset of 1/16 on each side keeps the plane inside the bin walls.
        float minZ = (1f / 16f);

        float maxX = (15f / 16f);
        float maxZ = (15f / 16f);

        // Feed surface rises with the amount in the bin.
        int amount = bin.getFeedAmount();
        // The height rises in steps of 2/16 for every 4 units, rounded up: an amount of 1 to 4
        // gives 4/16, and an amount of 5 gives 2/16 + 1/16 × 2 × 2 = 6/16. Dividing by 4f keeps
        // the division in floating point so that Mth.ceil can round it up.
        float height = 2f / 16f + 1f / 16f*Mth.ceil(amount/4f) * 2f;

        ms.pushPose();
        Matrix4f matrix = ms.last().pose();

        // Render quad
        buf.addVertex(matrix, minX, height, minZ).setColor(-1).setUv(0, 0).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);
        buf.addVertex(matrix, minX, height, maxZ).setColor(-1).setUv(0, 1).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);
        buf.addVertex(matrix, maxX, height, maxZ).setColor(-1).setUv(1, 1).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);
        buf.addVertex(matrix, maxX, height, minZ).setColor(-1).setUv(1, 0).setLight(light).setNormal(ms.last(), 0f, 1.0f, 0f);

        ms.popPose();
    }

}
