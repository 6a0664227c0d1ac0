/*
 * An item that can be enchanted at the table only with GalaxyCoatEnchantment and never from a
 * book, and that is removed from a player's inventory and replaced by one GALLAXIUM_OFFERING stack
 * as soon as m_41793_ reports true while the player carries it.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.enchantments.GalaxyCoatEnchantment;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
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
        // Only a lone item qualifies; a stack of two or more returns false here.
        return stack.m_41613_() == 1;
    }

    @Override
    public int m_6473_() {
        // Returns 20, the same number getEnchantmentValue gives.
        return 20;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int pItemSlot, boolean pIsSelected) {
        if (entity instanceof Player player) {
            // Unenchanted stacks, and entities that are not players, leave the inventory
            // untouched.
            if (!stack.m_41793_()) {
                return;
            }

            // Once enchanted, the item is swapped for the offering
            player.m_150109_().m_36057_(stack);
            player.m_150109_().m_36054_(new ItemStack((ItemLike) ItemSetup.GALLAXIUM_OFFERING.get()));
            return;
        }


    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 20;
    }
}
