/*
 * Draws a bridle rack through a GeckoLib model. After the rack itself, it draws the bridle held in
 * slot 0 as a second GeckoLib model chosen from the item's data. renderFinal reads the stack
 * through the rack's item-handler capability and turns a bridle model to the block's facing about
 * the block centre. It picks a western or english model from the tack data and feeds each
 * top-level bone of that model through this renderer's renderRecursively, with the rack as the
 * animatable.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.blocks.BridleRackBlock;
import com.syveza.swem.forge.client.model.BridleRackModel;
import com.syveza.swem.forge.client.model.EnglishBridleModel;
import com.syveza.swem.forge.client.model.WesternBridleModel;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.community.content.tack.type.BridleTypeData;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.tileentity.BridleRackBE;
import com.syveza.swem.items.RackType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BridleRackRender extends GeoBlockRenderer<BridleRackBE> {

    /**
     * The context is not used; only the BridleRackModel passed to GeckoLib is set up.
     */
    public BridleRackRender(BlockEntityRendererProvider.Context ctx) {
        super(new BridleRackModel());
    }

    @Override
    public void renderFinal(PoseStack pPoseStack, BridleRackBE pRack, BakedGeoModel pModel, MultiBufferSource pBufferSource, VertexConsumer pBuffer, float pPartialTick, int pPackedLight, int pOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        // Nothing extra is drawn unless the rack exposes an item-handler capability, whose handler
        // holds the stack.
        Optional<IItemHandler> cap = pRack.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
        if (cap.isEmpty()) {
            return;
        }
        // The cast requires the capability's handler to be an ItemStackHandler; any other handler
        // type throws ClassCastException.
        ItemStackHandler inv = (ItemStackHandler) cap.get();
        ItemStack bridle = inv.getStackInSlot(0);

        // Only a TackItem of type BRIDLE is drawn; any other stack leaves the rack alone.
        if (bridle.m_41720_() instanceof TackItem tack) {
            if (tack.getType() == TackType.BRIDLE) {
                // This opens a section that m_85836_ pairs with m_85849_ at the end of this
                // branch, and that closing call runs whether or not a model is found.
                pPoseStack.m_85836_();
                Direction direction = pRack.m_58900_().m_61143_(BridleRackBlock.f_54117_);
                pPoseStack.m_85837_(0.5, 0, 0.5);
                // The angle is 180 minus m_122435_ of the block's facing, and it applies around
                // the block centre reached by the translation just before.
                pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180 - direction.m_122435_()));
                GeoModel<?> model = null;
                RenderType renderType = null;

                // This rack always asks for the RackType.BRIDLE texture, not a type taken from the
                // block entity.
                renderType = RenderType.m_110452_(tack.getTextureOnRack(RackType.BRIDLE));
                // The data is cast to BridleTypeData. The model name is compared ignoring case,
                // and any value other than western or english leaves model null, so nothing is
                // drawn.
                String modelType = ((BridleTypeData)tack.getData()).getModelType();
                if ("western".equalsIgnoreCase(modelType)) {
                    model =  new WesternBridleModel();
                } else if ("english".equalsIgnoreCase(modelType)) {
                    model =  new EnglishBridleModel();
                }

                if (model != null) {
                    VertexConsumer builder = pBufferSource.m_6299_(renderType);
                    Color color = this.getRenderColor(pRack, pPartialTick, pPackedLight);
                    // A new model object is built on every frame, and its resource is looked up
                    // with a null animatable.
                    for (GeoBone bone : model.getBakedModel(model.getModelResource(null)).topLevelBones()) {
                        // getRenderColor channels in 0–255 are divided by 255 into 0–1, so 255
                        // becomes 1.0 and 51 becomes 0.2.
                        this.renderRecursively(pPoseStack, pRack, bone, renderType, pBufferSource, builder, false, pPartialTick, pPackedLight, pOverlay, color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);
                    }
                }

                pPoseStack.m_85849_();
            }
        }
    }
}
