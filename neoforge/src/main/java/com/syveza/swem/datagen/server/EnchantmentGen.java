package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.EnchantmentSetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.TagSetup;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Bootstrap data for the enchantment registry: the enchantments behind EnchantmentSetup's keys.
 */
public class EnchantmentGen {
    public static void bootstrap(BootstrapContext<Enchantment> ctx) {
        // Only the gallaxorium offering takes it, at level 1 for a cost of 1; once enchanted the
        // offering turns into a gallaxium offering.
        ctx.register(EnchantmentSetup.GALAXY_COAT, Enchantment.enchantment(Enchantment.definition(
                HolderSet.direct(ItemSetup.GALLAXORIUM_OFFERING),
                1, 1, Enchantment.constantCost(1), Enchantment.constantCost(1), 1, EquipmentSlotGroup.ANY))
                .build(EnchantmentSetup.GALAXY_COAT.location()));

        // A single-level enchantment for horse armor.
        ctx.register(EnchantmentSetup.DESTRIER, Enchantment.enchantment(Enchantment.definition(
                ctx.lookup(Registries.ITEM).getOrThrow(TagSetup.Items.HORSE_ARMORS),
                2, 1, Enchantment.constantCost(11), Enchantment.constantCost(16), 4, EquipmentSlotGroup.ARMOR))
                .build(EnchantmentSetup.DESTRIER.location()));
    }
}
