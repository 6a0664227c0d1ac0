// Stand-in for Minecraft's ItemTransforms (with the loader's extra map): an item's transforms per display context.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

/**
 * Only holds the transforms given, with no lookup by display context as Minecraft's getTransform
 * provides.
 */
public class ItemTransforms {
    public final ItemTransform thirdPersonLeftHand, thirdPersonRightHand, firstPersonLeftHand, firstPersonRightHand, head, gui, ground, fixed;
    public final Map<?, ItemTransform> moddedTransforms;

    public ItemTransforms(ItemTransform thirdPersonLeftHand, ItemTransform thirdPersonRightHand, ItemTransform firstPersonLeftHand, ItemTransform firstPersonRightHand,
                          ItemTransform head, ItemTransform gui, ItemTransform ground, ItemTransform fixed, Map<?, ItemTransform> moddedTransforms) {
        this.thirdPersonLeftHand = thirdPersonLeftHand;
        this.thirdPersonRightHand = thirdPersonRightHand;
        this.firstPersonLeftHand = firstPersonLeftHand;
        this.firstPersonRightHand = firstPersonRightHand;
        this.head = head;
        this.gui = gui;
        this.ground = ground;
        this.fixed = fixed;
        this.moddedTransforms = moddedTransforms;
    }
}
