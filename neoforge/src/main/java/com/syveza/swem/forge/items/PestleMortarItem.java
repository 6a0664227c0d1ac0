/*
 * Crafting tool that stays in the grid: its remaining item is a fresh one-item stack of the same
 * item.
 */
package com.syveza.swem.forge.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PestleMortarItem extends Item {
    public PestleMortarItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack itemStack) {
        // Nothing from the used stack is copied except its item.
        return new ItemStack(itemStack.m_41720_());
    }

    @Override
    public boolean m_41470_() {
        return true;
    }
}
