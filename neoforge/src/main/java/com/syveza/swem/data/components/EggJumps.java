/*
 * Wraps a list of resource locations. Its codec reads and writes just that list, and the varargs
 * constructor builds an immutable one.
 */
package com.syveza.swem.data.components;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record EggJumps(List<ResourceLocation> jumps) {

    public static final Codec<EggJumps> CODEC = ResourceLocation.CODEC.listOf().xmap(EggJumps::new, EggJumps::jumps);

    public EggJumps(ResourceLocation... jumps) {
        this(List.of(jumps));
    }

}
