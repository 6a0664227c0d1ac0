// Stand-in for Minecraft's ItemTransform: rotation, translation and scale of an item in one display context.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));
    public final Vector3f rotation, translation, scale;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = rotation;
        this.translation = translation;
        this.scale = scale;
    }
}
