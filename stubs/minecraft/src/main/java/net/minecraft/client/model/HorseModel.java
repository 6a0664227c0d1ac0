// Stand-in for Minecraft's HorseModel; draws nothing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

/**
 * Takes only the body and head parts; the stub ModelPart creates any missing child, where
 * Minecraft's getChild throws for an absent name.
 */
public class HorseModel<T extends AbstractHorse> extends EntityModel<T> {
    protected final ModelPart body, headParts;

    public HorseModel(ModelPart root) {
        body = root.getChild("body");
        headParts = root.getChild("head_parts");
    }
}
