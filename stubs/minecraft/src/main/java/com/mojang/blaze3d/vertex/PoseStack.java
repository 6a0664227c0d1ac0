// Stand-in for Minecraft's PoseStack: a real stack of joml pose/normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }
        public Matrix4f m_252922_() { return pose(); }
        public Matrix3f m_252943_() { return normal(); }
    }

    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() { poseStack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void scale(float x, float y, float z) {
        Pose p = last();
        p.pose.scale(x, y, z);
        // Minecraft leaves the normal matrix alone under a uniform positive scale and renormalises
        // it otherwise, whereas this stub scales it by the inverse whenever no factor is zero.
        if (x != 0 && y != 0 && z != 0) p.normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void mulPose(Quaternionf q) {
        Pose p = last();
        p.pose.rotate(q);
        p.normal.rotate(q);
    }

    public void pushPose() {
        Pose p = last();
        poseStack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void popPose() { poseStack.removeLast(); }

    public Pose last() { return poseStack.getLast(); }

    public boolean clear() { return poseStack.size() == 1; }

    public void m_85837_(double x, double y, double z) { translate(x, y, z); }
    public void m_252880_(float x, float y, float z) { translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { scale(x, y, z); }
    public void m_252781_(Quaternionf q) { mulPose(q); }
    public void m_85836_() { pushPose(); }
    public void m_85849_() { popPose(); }
    public Pose m_85850_() { return last(); }
}
