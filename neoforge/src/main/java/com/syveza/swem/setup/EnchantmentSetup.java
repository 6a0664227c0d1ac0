/*
 * Holds registry keys for two enchantments built from ModRef.res ids; a key registers nothing, so
 * each enchantment must already exist in the enchantment registry and is found there by this key.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentSetup {

    public static final ResourceKey<Enchantment> GALAXY_COAT = create(ModRef.res("galaxy_coat"));
    public static final ResourceKey<Enchantment> DESTRIER = create(ModRef.res("destrier"));

    private static ResourceKey<Enchantment> create(ResourceLocation id) {
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }
}
