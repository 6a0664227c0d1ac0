// Stand-in for Minecraft's EntityRenderer: draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Only a custom name reaches the name-tag hook, and that hook is empty, so nothing is
        // drawn; Minecraft draws the tag when shouldShowName allows.
        if (entity.hasCustomName()) renderNameTag(entity, entity.getDisplayName(), poseStack, bufferSource, packedLight);
    }

    protected void renderNameTag(T entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        m_7649_(entity, displayName, poseStack, bufferSource, packedLight);
    }

    protected void m_7649_(T entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {}

    public ResourceLocation getTextureLocation(T entity) { return m_5478_(entity); }

    /**
     * Null here, while Minecraft's getTextureLocation is abstract, so each renderer must supply a
     * texture.
     */
    public ResourceLocation m_5478_(T entity) { return null; }
}
