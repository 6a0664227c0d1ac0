// Stand-in for Minecraft's ModelState: the rotation (and uv lock) a model is baked with.
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
    Transformation getRotation();

    boolean isUvLocked();
}
