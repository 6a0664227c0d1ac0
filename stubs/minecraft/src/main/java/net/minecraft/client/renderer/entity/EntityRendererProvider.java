// Stand-in for Minecraft's EntityRendererProvider: makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * bakeLayer returns a new empty part for any layer, unlike Minecraft's context, which bakes the
 * registered model.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(); }

        public ModelPart m_174023_(ModelLayerLocation layer) { return bakeLayer(layer); }
    }
}
