/*
 * An item that leaves a fresh copy of itself behind after crafting.
 */
package com.syveza.swem.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PestleMortarItem extends Item {
    public PestleMortarItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack itemStack) {
        // Builds a new stack of the same item with the default count and no data copied from the
        // used stack.
        return new ItemStack(itemStack.m_41720_());
    }

    @Override
    public boolean m_41470_() {
        return true;
    }


}
