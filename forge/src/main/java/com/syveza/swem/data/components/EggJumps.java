/*
 * Wraps a list of jump ids; CODEC maps it to and from a plain list, and the varargs constructor
 * builds it with List.of.
 */
package com.syveza.swem.data.components;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record EggJumps(List<ResourceLocation> jumps) {
	public static final Codec<EggJumps> CODEC = ResourceLocation.f_135803_.listOf().xmap(EggJumps::new, EggJumps::jumps);

	public EggJumps(ResourceLocation... jumps) {
		this(List.of(jumps));
	}
}
