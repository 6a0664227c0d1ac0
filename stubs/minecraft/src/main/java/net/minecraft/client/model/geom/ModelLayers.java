// Stand-in for Minecraft's ModelLayers: the vanilla model layer names the mod uses.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation HORSE = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("horse"), "main");
    public static final ModelLayerLocation f_171186_ = HORSE;
}
