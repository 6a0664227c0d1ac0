// Stand-in for GeckoLib's GeoRenderer (both APIs). Drawing does nothing; a render runs the model's
// animations and then the hooks. Colour hooks exist in two forms: the 1.21 packed ARGB int form is
// called first and its default calls the 1.20.1 four-float form, which holds the base behaviour.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    T getAnimatable();

    default long getInstanceId(T animatable) { return 0; }

    default boolean isMoving(T animatable) { return false; }

    default ResourceLocation getTextureLocation(T animatable) { return getGeoModel().getTextureResource(animatable); }

    default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return getGeoModel().getRenderType(animatable, texture);
    }

    default Color getRenderColor(T animatable, float partialTick, int packedLight) { return Color.WHITE; }

    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
        poseStack.pushPose();
        int color = getRenderColor(animatable, partialTick, packedLight).argbInt();
        // The overlay is always 0 in this stub, whereas GeckoLib's default packed overlay is
        // OverlayTexture.NO_OVERLAY, which is not 0.
        int overlay = 0;
        GeoModel<T> model = getGeoModel();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        if (renderType == null) renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        if (buffer == null && renderType != null && bufferSource != null) buffer = bufferSource.getBuffer(renderType);
        model.handleAnimations(animatable, getInstanceId(animatable), new AnimationState<>(animatable, 0, 0, partialTick, isMoving(animatable)));
        preRender(poseStack, animatable, baked, bufferSource, buffer, false, partialTick, packedLight, overlay, color);
        for (GeoBone bone : baked.topLevelBones()) renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, false, partialTick, packedLight, overlay, color);
        renderFinal(poseStack, animatable, baked, bufferSource, buffer, partialTick, packedLight, overlay, color);
        poseStack.popPose();
    }

    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, r(colour), g(colour), b(colour), a(colour));
    }

    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}

    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, r(colour), g(colour), b(colour), a(colour));
    }

    /**
     * Unlike GeckoLib, this applies no bone pose to the PoseStack and draws no cubes; it only
     * walks the child bones of a bone that is not hidden.
     */
    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (bone.isHidden()) return;
        int colour = Color.ofRGBA(red, green, blue, alpha).argbInt();
        for (GeoBone child : bone.getChildBones()) renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    default void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, r(colour), g(colour), b(colour), a(colour));
    }

    default void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}

    private static float a(int c) { return (c >>> 24) / 255f; }
    private static float r(int c) { return ((c >> 16) & 0xFF) / 255f; }
    private static float g(int c) { return ((c >> 8) & 0xFF) / 255f; }
    private static float b(int c) { return (c & 0xFF) / 255f; }
}
