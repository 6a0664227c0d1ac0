// Stand-in for Minecraft's EnchantmentTags: the vanilla Enchantment tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    public static final TagKey<Enchantment> NON_TREASURE = create(new ResourceLocation("non_treasure"));

    public static TagKey<Enchantment> create(ResourceLocation id) { return TagKey.create(Registries.ENCHANTMENT, id); }
}
