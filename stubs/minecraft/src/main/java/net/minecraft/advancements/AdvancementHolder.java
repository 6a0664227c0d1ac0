// Stand-in for Minecraft's AdvancementHolder: (1.21) an advancement with its id.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {}
