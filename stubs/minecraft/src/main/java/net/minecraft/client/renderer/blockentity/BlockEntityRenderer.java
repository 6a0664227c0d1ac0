// Stand-in for Minecraft's BlockEntityRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Rendering defaults to doing nothing here, whereas Minecraft's render is abstract and must be
 * implemented.
 */
public interface BlockEntityRenderer<T extends BlockEntity> {
    default void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        m_6922_(blockEntity, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
    }

    default void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {}
}
