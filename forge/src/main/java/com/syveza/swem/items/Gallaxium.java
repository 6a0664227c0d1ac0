package com.syveza.swem.items;

import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * When held in the selected slot at block height 250 or above, turns into the gallaxia offering.
 */
public class Gallaxium extends Item {

    public Gallaxium(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        if (entity instanceof Player player) {
            // If not selected, don't do anything
            if(!isSelected) return;

            // If the player is below 250 in Y, don't do anything
            if (entity.m_20183_().m_123342_() < 250) return;

            // Remove the item from the player's inventory.
            player.m_150109_().m_36057_(stack);

            // Give the player the gallaxia item.
            player.m_150109_().m_36054_(new ItemStack(ItemSetup.GALLAXIA_OFFERING.get()));
        }
    }
}
