/*
 * Item that can be enchanted on a table but not with books, and is replaced in a player's
 * inventory by a Gallaxium offering once it carries any enchantment.
 */
package com.syveza.swem.item;

import com.syveza.swem.setup.ItemSetup;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Gallaxorium extends Item {
    public Gallaxorium(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isEnchantable(ItemStack pStack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        // An enchantability of 1 is very low, giving weak table enchantment offers.
        return 1;
    }

    @Override
    public boolean isBookEnchantable(ItemStack pStack, ItemStack pBook) {
        return false;
    }

    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity entity, int pSlotId, boolean pIsSelected) {
        if (entity instanceof Player player) {
            // Runs each tick while in a player's inventory; once enchanted, the whole stack is
            // swapped for one offering.
            if (!pStack.isEnchanted()) {
                return;
            }
            player.getInventory().removeItem(pStack);
            player.getInventory().add(new ItemStack(ItemSetup.GALLAXIUM_OFFERING.get()));
        }
    }
}
