// Stand-in for Minecraft's FluidTags: the vanilla Fluid tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = create(new ResourceLocation("water"));
    public static final TagKey<Fluid> f_13131_ = WATER;

    public static TagKey<Fluid> create(ResourceLocation id) { return TagKey.create(Registries.FLUID, id); }
}
