/*
 * Draws a saddle rack block entity with GeckoLib, covering the rack model's blanket and girth
 * strap bones and a saddle model layered on top. Slot 1 holds the blanket and slot 2 the girth
 * strap. preRender hides their bones when those slots are empty and hides the floor when the block
 * is hanging, and renderRecursively then recolours and retextures the visible bones from the
 * items. After that, renderFinal reads slot 0 and, for a western, english or adventure saddle,
 * sends that saddle model's bones through the same renderRecursively, placed according to the
 * block's facing.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.SaddleRackBlock;
import com.syveza.swem.forge.client.model.AdventureSaddleModel;
import com.syveza.swem.forge.client.model.EnglishSaddleModel;
import com.syveza.swem.forge.client.model.ModelBoneType;
import com.syveza.swem.forge.client.model.SaddleRackModel;
import com.syveza.swem.forge.client.model.WesternSaddleModel;
import com.syveza.swem.forge.community.RackType;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.community.content.tack.type.GirthStrapTypeData;
import com.syveza.swem.forge.community.content.tack.type.SaddleTypeData;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.tileentity.SaddleRackBE;
import com.syveza.swem.forge.util.IHasColor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SaddleRackRender extends GeoBlockRenderer<SaddleRackBE> {
  public SaddleRackRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
    super(new SaddleRackModel());
  }

  @Override
  public void preRender(
      PoseStack pPoseStack,
      SaddleRackBE pRack,
      BakedGeoModel pBakedModel,
      MultiBufferSource bufferSource,
      VertexConsumer buffer,
      boolean isReRender,
      float partialTick,
      int packedLight,
      int packedOverlay,
      float red,
      float green,
      float blue,
      float alpha) {
    final ItemStackHandler inv = pRack.getInventory();

    // Slot 1 is the blanket slot; its bone is hidden when m_41619_ holds for that stack.
    final ItemStack blanket = inv.getStackInSlot(1);
    pBakedModel
        .getBone(ModelBoneType.BLANKET.bone)
        .ifPresent(
            b -> {
              b.setHidden(blanket.m_41619_());
            });

    // The belt, floof and metal girth strap bones all follow the single slot 2 stack, so they
    // appear and disappear together.
    final ItemStack girthStrap = inv.getStackInSlot(2);
    pBakedModel
        .getBone("GirthStrapBelt")
        .ifPresent(
            b -> {
              b.setHidden(girthStrap.m_41619_());
            });

    pBakedModel
        .getBone("GirthStrapFloof")
        .ifPresent(
            b -> {
              b.setHidden(girthStrap.m_41619_());
            });

    pBakedModel
        .getBone("GirthStrapMetal")
        .ifPresent(
            b -> {
              b.setHidden(girthStrap.m_41619_());
            });

    // The floor is hidden while the block state's HANGING property is true.
    pBakedModel
        .getBone("SaddleRackFloor")
        .ifPresent(
            b -> {
              b.setHidden(pRack.m_58900_().m_61143_(SaddleRackBlock.HANGING));
            });

    super.preRender(
        pPoseStack,
        pRack,
        pBakedModel,
        bufferSource,
        buffer,
        isReRender,
        partialTick,
        packedLight,
        packedOverlay,
        red,
        green,
        blue,
        alpha);
  }

  @Override
  public void renderRecursively(
      PoseStack poseStack,
      SaddleRackBE rack,
      GeoBone bone,
      RenderType renderType,
      MultiBufferSource bufferSource,
      VertexConsumer buffer,
      boolean isReRender,
      float partialTick,
      int packedLight,
      int packedOverlay,
      float red,
      float green,
      float blue,
      float alpha) {
    Color color = Color.ofRGBA(red, green, blue, alpha);
    // Hidden bones skip the inventory lookup entirely. The blanket bone matches by exact name,
    // while the girth strap check below matches by substring.
    if (!bone.isHidden() && bone.getName().equals(ModelBoneType.BLANKET.bone)) {
      final ItemStack stack = rack.getInventory().getStackInSlot(1);
      if (stack.m_41720_() instanceof IHasColor colorable) {
        color = colorable.getColor();
      }

      // A colour from IHasColor applies to any such item, but the texture only changes for tack of
      // type BLANKET.
      if (stack.m_41720_() instanceof TackItem tack && tack.getType() == TackType.BLANKET) {
        renderType =
            this.getRenderType(
                rack, tack.getTextureOnRack(rack.getRackType()), bufferSource, partialTick);
        buffer = bufferSource.m_6299_(renderType);
      }
    }

    // "GirthStrap" matches all three strap bones, so they share one texture.
    if (!bone.isHidden() && bone.getName().contains("GirthStrap")) {
      final ItemStack stack = rack.getInventory().getStackInSlot(2);
      if (stack.m_41720_() instanceof TackItem tack && tack.getType() == TackType.GIRTH_STRAP) {

        // Floof takes the tack's own colour and Belt takes the belt colour from the type data;
        // Metal keeps the incoming tint but is still retextured. The cast relies on the
        // GIRTH_STRAP check above.
        if (bone.getName().contains("Floof")) {
          color = tack.getColor();
        } else if (bone.getName().contains("Belt")) {
          final GirthStrapTypeData data = (GirthStrapTypeData) tack.getData();
          color = data.getBeltColor();
        }

        renderType =
            this.getRenderType(
                rack, tack.getTextureOnRack(rack.getRackType()), bufferSource, partialTick);
        buffer = bufferSource.m_6299_(renderType);
      }
    }

    // Saddle bones sent from renderFinal also pass through here, and only bones whose names match
    // the checks above are changed.
    super.renderRecursively(
        poseStack,
        rack,
        bone,
        renderType,
        bufferSource,
        buffer,
        isReRender,
        partialTick,
        packedLight,
        packedOverlay,
        color.getRedFloat(),
        color.getGreenFloat(),
        color.getBlueFloat(),
        color.getAlphaFloat());
  }

  @Override
  public void renderFinal(
      PoseStack pPoseStack,
      SaddleRackBE pRack,
      BakedGeoModel pBakedModel,
      MultiBufferSource pBufferSource,
      VertexConsumer pBuffer,
      float pPartialTick,
      int pPackedLight,
      int pPackedOverlay,
      float pRed,
      float pGreen,
      float pBlue,
      float pAlpha) {
    ItemStackHandler inventory = pRack.getInventory();

    // Slot 0 holds the saddle.
    ItemStack stack = inventory.getStackInSlot(0);

    // Any TackItem in slot 0 is treated as a saddle, and the cast to SaddleTypeData below depends
    // on that.
    if (stack.m_41720_() instanceof TackItem tack) {
      // Tack Exists on the rack, render it.

      pPoseStack.m_85836_();
      Direction direction = pRack.m_58900_().m_61143_(SaddleRackBlock.f_54117_);
      // Each case places the saddle at the block centre on one axis, with about 0.09 of an offset
      // on the other; for NORTH that is (0.5, 0.125, 0.5902). Any other direction adds no
      // translation.
      switch (direction) {
        case WEST -> pPoseStack.m_85837_(0.5902, 0.125, 0.5);
        case EAST -> pPoseStack.m_85837_(0.405, 0.125, 0.5);
        case SOUTH -> pPoseStack.m_85837_(0.5, 0.125, 0.405);
        case NORTH -> pPoseStack.m_85837_(0.5, 0.125, 0.5902);
      }
      // Rotates about Axis.f_252436_ by 180 minus the direction's m_122435_ value, so the model
      // turns with the block's facing.
      pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180 - direction.m_122435_()));

      // This nudge is applied after the rotation, so it moves down 0.03125 and back 0.125 in the
      // saddle's own rotated frame.
      pPoseStack.m_85837_(0, -0.03125, -0.125);
      String modelType = ((SaddleTypeData) tack.getData()).getModelType();
      // The texture is always taken for RackType.SADDLE, whatever the rack's own type, and one
      // buffer is opened and reused for every saddle bone.
      RenderType renderType = RenderType.m_110458_(tack.getTextureOnRack(RackType.SADDLE));
      VertexConsumer vertexBuilder = pBufferSource.m_6299_(renderType);

      // A fresh model object is built on every call; the type name is matched without regard to
      // case.
      GeoModel<TackItem> model = null;

      if ("western".equalsIgnoreCase(modelType)) {
        model = new WesternSaddleModel();
      } else if ("english".equalsIgnoreCase(modelType)) {
        model = new EnglishSaddleModel();
      } else if ("adventure".equalsIgnoreCase(modelType)) {
        model = new AdventureSaddleModel();
      }

      // For an unrecognised model type nothing is drawn, but the pose pushed above still has to be
      // popped before returning, or the stack is left unbalanced.
      if (model == null) {
        pPoseStack.m_85849_();
        return;
      }

      BakedGeoModel linkBakedModel = model.getBakedModel(model.getModelResource(tack));
      // Each top-level saddle bone goes through this class's renderRecursively, with isReRender
      // false and OverlayTexture.f_118083_ in place of the incoming overlay.
      for (GeoBone bone : linkBakedModel.topLevelBones()) {
        this.renderRecursively(
            pPoseStack,
            pRack,
            bone,
            renderType,
            pBufferSource,
            vertexBuilder,
            false,
            pPartialTick,
            pPackedLight,
            OverlayTexture.f_118083_,
            pRed,
            pGreen,
            pBlue,
            pAlpha);
      }

      // Restores the pose pushed before the translations, so they do not leak into later
      // rendering.
      pPoseStack.m_85849_();
    }
  }
}
