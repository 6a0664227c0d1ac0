// Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    MultiBufferSource NOOP = t -> VertexConsumer.NOOP;

    VertexConsumer getBuffer(RenderType renderType);

    default VertexConsumer m_6299_(RenderType renderType) { return getBuffer(renderType); }
}
