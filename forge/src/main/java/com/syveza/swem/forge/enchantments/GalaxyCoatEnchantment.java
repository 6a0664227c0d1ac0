/*
 * Defines a one-level enchantment tied to Gallaxorium items. CATEGORY admits only the
 * GALLAXORIUM_OFFERING item itself, while the stack checks used for applying and at the enchanting
 * table test whether the item is of class Gallaxorium. Books are refused.
 */
package com.syveza.swem.forge.enchantments;

import com.syveza.swem.forge.items.Gallaxorium;
import com.syveza.swem.forge.registry.ItemSetup;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GalaxyCoatEnchantment extends Enchantment {

    public static final EnchantmentCategory CATEGORY = EnchantmentCategory.create("galaxy_coat", (item) -> {
        return item == ItemSetup.GALLAXORIUM_OFFERING.get();
    });

    public GalaxyCoatEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slotTypes) {
        super(rarity, category, slotTypes);
    }

    /**
     * m_44702_, m_6586_ and m_6183_ each return 1 whatever they are given, so the cost does not
     * vary with the level.
     */
    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 1;
    }

    /**
     * Returns false for every enchantment passed in, this one included.
     */
    @Override
    protected boolean m_5975_(Enchantment enchantment) {
        return false;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof Gallaxorium;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_() instanceof Gallaxorium;
    }


    @Override
    public boolean isAllowedOnBooks() {
        return false;
    }

    @Override
    public boolean m_6592_() {
        return true;
    }
}
