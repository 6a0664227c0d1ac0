/*
 * Renders the poop entity with PoopModel and one fixed texture. It also overrides m_7649_, which
 * receives the entity's display name, with an empty body, so nothing is drawn for that name.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.client.model.PoopModel;
import com.syveza.swem.forge.entities.PoopEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PoopRender extends GeoEntityRenderer<PoopEntity> {
  public PoopRender(EntityRendererProvider.Context renderManager) {
    super(renderManager, new PoopModel());
  }

  @Override
  public ResourceLocation m_5478_(PoopEntity entity) {
    return ModRef.res("textures/entity/horse_poop.png");
  }

  @Override
  protected void m_7649_(
      PoopEntity pEntity,
      Component pDisplayName,
      PoseStack pPoseStack,
      MultiBufferSource pBuffer,
      int pPackedLight) {}
}
