/*
 * Defines a single-level enchantment tied to the Gallaxorium item and kept off books, with several
 * acquisition checks returning false. Its category matches only by identity with the registered
 * offering item, while the two stack checks accept any item that is an instance of the Gallaxorium
 * class.
 */
package com.syveza.swem.enchantments;

import com.syveza.swem.items.Gallaxorium;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GalaxyCoatEnchantment extends Enchantment {
    /**
     * Compares the item against the registry object's current value by reference, so only that one
     * registered item matches.
     */
    public static final EnchantmentCategory CATEGORY = EnchantmentCategory.create("galaxy_coat", (item) -> item == ItemSetup.GALLAXORIUM_OFFERING.get());

    public GalaxyCoatEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int pLevel) {
        // Returns 1 for every level passed in.
        return 1;
    }

    @Override
    protected boolean m_5975_(Enchantment pEnch) {
        // Returns false whatever enchantment is passed in.
        return false;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Checks the item's class, not the registered offering item that CATEGORY compares
        // against.
        return pStack.m_41720_() instanceof Gallaxorium;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_() instanceof Gallaxorium;
    }

    @Override
    public boolean m_6591_() {
        return false;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return false;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }


}
