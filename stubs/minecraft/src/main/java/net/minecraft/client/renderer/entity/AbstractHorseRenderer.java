// Stand-in for Minecraft's AbstractHorseRenderer: a horse renderer with its model; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

public abstract class AbstractHorseRenderer<T extends AbstractHorse, M extends HorseModel<T>> extends EntityRenderer<T> {
    protected final M model;

    public AbstractHorseRenderer(EntityRendererProvider.Context context, M model, float scale) {
        super(context);
        this.model = model;
        this.shadowRadius = 0.75F * scale;
    }

    public M getModel() { return model; }
}
