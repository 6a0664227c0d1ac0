/*
 * Item that, while a player holds it selected at height 250 or above, is swapped out of the
 * inventory for a Gallaxia offering on the next inventory tick.
 */
package com.syveza.swem.item;

import com.syveza.swem.setup.ItemSetup;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Gallaxium extends Item {
    public Gallaxium(Properties props) {
        super(props);
    }

    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity entity, int pSlotId, boolean pIsSelected) {
        if (entity instanceof Player player) {
            if (!pIsSelected) {
                return;
            }
            if (entity.blockPosition().getY() < 250) {
                return;
            }
            // The whole stack is removed and a single offering added, so a stack of several items
            // still yields one offering.
            player.getInventory().removeItem(pStack);
            player.getInventory().add(new ItemStack(ItemSetup.GALLAXIA_OFFERING.get()));
        }
    }
}
