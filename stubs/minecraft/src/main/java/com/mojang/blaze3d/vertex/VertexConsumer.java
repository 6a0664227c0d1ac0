// Stand-in for Minecraft's VertexConsumer: takes vertices and draws nothing (1.20.1 and 1.21 forms).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer NOOP = new VertexConsumer() {};

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { return this; }
    default VertexConsumer setColor(int argb) { return this; }
    default VertexConsumer setColor(int r, int g, int b, int a) { return this; }
    default VertexConsumer setUv(float u, float v) { return this; }
    default VertexConsumer setLight(int packedLight) { return this; }
    default VertexConsumer setOverlay(int packedOverlay) { return this; }
    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return addVertex(pose, x, y, z); }
    default VertexConsumer m_193479_(int argb) { return setColor(argb); }
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return setColor(r, g, b, a); }
    default VertexConsumer m_7421_(float u, float v) { return setUv(u, v); }
    default VertexConsumer m_85969_(int packedLight) { return setLight(packedLight); }
    default VertexConsumer m_86008_(int packedOverlay) { return setOverlay(packedOverlay); }
    /**
     * The normal is dropped and this is returned. Minecraft's default transforms the normal by the
     * matrix and passes it on.
     */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    default void m_5752_() {}
}
