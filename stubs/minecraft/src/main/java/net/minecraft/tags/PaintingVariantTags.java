// Stand-in for Minecraft's PaintingVariantTags: the vanilla PaintingVariant tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;

public final class PaintingVariantTags {
    public static final TagKey<PaintingVariant> PLACEABLE = create(new ResourceLocation("placeable"));
    public static final TagKey<PaintingVariant> f_215870_ = PLACEABLE;

    /**
     * Public and taking a whole id here, whereas Minecraft's helper is private.
     */
    public static TagKey<PaintingVariant> create(ResourceLocation id) { return TagKey.create(Registries.PAINTING_VARIANT, id); }
}
