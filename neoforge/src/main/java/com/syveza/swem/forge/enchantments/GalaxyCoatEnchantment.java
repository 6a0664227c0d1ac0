/*
 * Defines a single-level enchantment tied to Gallaxorium items. CATEGORY matches only the exact
 * GALLAXORIUM_OFFERING item, while m_6081_ and canApplyAtEnchantingTable accept any stack whose
 * item is a Gallaxorium. The boolean overrides return fixed answers, and isAllowedOnBooks
 * returning false keeps it off books.
 */
package com.syveza.swem.forge.enchantments;

import com.syveza.swem.forge.items.Gallaxorium;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GalaxyCoatEnchantment extends Enchantment {

    /**
     * This compares identity with the registered item, so a Gallaxorium item other than
     * GALLAXORIUM_OFFERING falls outside the category even though m_6081_ accepts it.
     */
    public static final EnchantmentCategory CATEGORY = EnchantmentCategory.create("galaxy_coat", (item) -> {
            return item == ItemSetup.GALLAXORIUM_OFFERING.get();
    });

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
        // Returns the same value whatever level is passed in.
        return 1;
    }

    @Override
    protected boolean m_5975_(Enchantment pOther) {
        // Returns false for every enchantment passed in.
        return false;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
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

    @Override
    public boolean m_6592_() {
        return true;
    }
}
