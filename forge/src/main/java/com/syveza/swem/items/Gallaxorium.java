/*
 * Turns the gallaxorium into an offering once it is enchanted. The enchanting table accepts only
 * GalaxyCoatEnchantment, books are refused, and only single-item stacks count as enchantable. On
 * every inventory tick for a player-held stack whose m_41793_() is true, the stack is removed and
 * a GALLAXIUM_OFFERING is added.
 */
package com.syveza.swem.items;

import com.syveza.swem.enchantments.GalaxyCoatEnchantment;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class Gallaxorium extends Item {

    public Gallaxorium(Properties properties) {
        super(properties);

    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment instanceof GalaxyCoatEnchantment;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // A stack of two or more can't be enchanted, so only a single item becomes an offering.
        return stack.m_41613_() == 1;
    }

    @Override
    public int m_6473_() {
        // m_6473_ and getEnchantmentValue both return 20, so either lookup gives the same value.
        return 20;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // No isSelected check is made here, so an enchanted gallaxorium converts from any
        // inventory slot.
        if (entity instanceof Player player) {
            // If not enchanted, don't do anything
            if(!stack.m_41793_()) return;

            // Remove the item from the player's inventory.
            player.m_150109_().m_36057_(stack);

            // Give the player the gallaxium offering item.
            player.m_150109_().m_36054_(new ItemStack(ItemSetup.GALLAXIUM_OFFERING.get()));
        }
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 20;
    }
}
