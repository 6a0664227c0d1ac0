package com.syveza.swem.forge.items;

import com.syveza.swem.forge.registry.ItemSetup;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.Map;
import java.util.WeakHashMap;

public class RainbowDryFeedItem extends Item {

    private final Map<Entity, Integer> counters = new WeakHashMap<>();

    public RainbowDryFeedItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // Counting happens only while this item is selected. When the world check below fails, the
        // count restarts from zero.
        if (!isSelected) return;
        if (worldIn.m_5776_()) return;
        if (!worldIn.m_6106_().m_6533_()) {
            this.counters.remove(entityIn);
            return;
        }

        int count = this.counters.getOrDefault(entityIn, 0) + 1;
        this.counters.put(entityIn, count);
        // A counter is kept per entity on the server side, not on the stack. Every 80th counted tick (80, 160, ...) the
        // main hand is replaced with a rainbow dindin.
        if (count % 80 == 0) {
            Player entity = (Player)entityIn;
            ItemStack din = new ItemStack(ItemSetup.RAINBOW_DINDIN.get());
            entity.m_21008_(InteractionHand.MAIN_HAND, din);
        }
    }
}
