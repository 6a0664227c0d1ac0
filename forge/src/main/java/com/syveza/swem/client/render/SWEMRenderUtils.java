/*
 * Static helpers that apply mirrored GeckoLib bone and cube transforms to a PoseStack, so geometry
 * attached to mirrored bones follows them. Offsets are pivot or position values divided by 16,
 * with the signs of some axes flipped. Rotations use the raw angles, with the Z and Y angles
 * negated. The two bone pivot moves use the same three values, each with the opposite sign of the
 * other.
 */
package com.syveza.swem.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

/**
 * This is an ugly helper set, as you may have noticed the bones have been mirrored, thus so must the stuff attached to it.
 */
public class SWEMRenderUtils {

    /**
     * A cube's pivot is a double vector, so this overload divides by 16.0 in double precision; X
     * keeps its sign while Y and Z are negated.
     */
    public static void moveBackFromPivotMirror(GeoCube cube, PoseStack poseStack) {
        Vec3 pivot = cube.pivot();
        poseStack.m_85837_(pivot.m_7096_() / 16.0, -pivot.m_7098_() / 16.0, -pivot.m_7094_() / 16.0);
    }

    /**
     * Signs are the reverse of moveBackFromPivotMirror(GeoBone): X is negated here while Y and Z
     * are kept, so a pivot of (8, 4, 2) gives (-0.5, 0.25, 0.125).
     */
    public static void moveToPivotMirror(GeoBone bone, PoseStack poseStack) {
        poseStack.m_252880_(-bone.getPivotX() / 16.0f, bone.getPivotY() / 16.0f, bone.getPivotZ() / 16.0f);
    }

    public static void moveBackFromPivotMirror(GeoBone bone, PoseStack poseStack) {
        poseStack.m_252880_(bone.getPivotX() / 16.0f, -bone.getPivotY() / 16.0f, -bone.getPivotZ() / 16.0f);
    }

    /**
     * Position is only scaled by 16, with no axis negated, unlike the pivot helpers.
     */
    public static void translateMirror(GeoBone bone, PoseStack poseStack) {
        poseStack.m_252880_(bone.getPosX() / 16.0f, bone.getPosY() / 16.0f, bone.getPosZ() / 16.0f);
    }

    /**
     * An axis is skipped when its angle is exactly zero; the Z and Y angles are applied negated
     * and before X, which keeps its sign.
     */
    public static void rotateMirror(GeoBone bone, PoseStack poseStack) {
        if (bone.getRotZ() != 0) poseStack.m_252781_(Axis.f_252403_.m_252961_(-bone.getRotZ()));
        if (bone.getRotY() != 0) poseStack.m_252781_(Axis.f_252436_.m_252961_(-bone.getRotY()));
        if (bone.getRotX() != 0) poseStack.m_252781_(Axis.f_252529_.m_252961_(bone.getRotX()));

    }
    /**
     * Unlike the bone overload, all three rotations are applied even when zero, and each double
     * angle is narrowed to float.
     */
    public static void rotateMirror(GeoCube bone, PoseStack poseStack) {
        Vec3 rotation = bone.rotation();
        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)-rotation.m_7094_()));
        poseStack.m_252781_(Axis.f_252436_.m_252961_((float)-rotation.m_7098_()));
        poseStack.m_252781_(Axis.f_252529_.m_252961_((float)rotation.m_7096_()));
    }
}
