/*
 * Registers three enchantments with one DeferredRegister. Each supplier fixes the enchantment's
 * rarity, category and equipment slots. The objects are built only when the suppliers run, after
 * init hands the register to the mod event bus.
 */
package com.syveza.swem.registry;

import com.syveza.swem.enchantments.DestrierEnchantment;
import com.syveza.swem.enchantments.UpstepEnchantment;
import com.syveza.swem.forge.enchantments.GalaxyCoatEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EnchantmentSetup {
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "swem");

    /**
     * Uses the category GalaxyCoatEnchantment defines for itself and counts only the main hand,
     * unlike the two armour enchantments below.
     */
    public static final RegistryObject<GalaxyCoatEnchantment> GALAXY_COAT = REGISTRY.register("galaxy_coat",
            () -> new GalaxyCoatEnchantment(Enchantment.Rarity.VERY_RARE, GalaxyCoatEnchantment.CATEGORY, EquipmentSlot.MAINHAND));

    /**
     * Applies in all four armour slots, while UPSTEP keeps only FEET to match its feet category.
     */
    public static final RegistryObject<DestrierEnchantment> DESTRIER = REGISTRY.register("destrier",
            () -> new DestrierEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}));

    public static final RegistryObject<UpstepEnchantment> UPSTEP = REGISTRY.register("upstep",
            () -> new UpstepEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET}));

    /**
     * Calling this initializes the class first, so all three fields are already in REGISTRY when
     * it is registered.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
