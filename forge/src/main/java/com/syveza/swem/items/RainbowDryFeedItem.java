/*
 * Counts m_6883_ calls per holder on the server while the item is selected. On every 80th call it
 * puts a new RAINBOW_DINDIN stack into the holder's main hand. Weak keys let an entity's entry
 * drop once nothing else references that entity.
 */
package com.syveza.swem.items;

import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.Map;
import java.util.WeakHashMap;

public class RainbowDryFeedItem extends Item {

    /**
     * A count is kept per holder, on the server side only, not on the stack.
     */
    private final Map<Entity, Integer> counters = new WeakHashMap<>();

    public RainbowDryFeedItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        if (!isSelected || worldIn.m_5776_())
            return;

        // When the level's m_6106_().m_6533_() check is false, the holder's count is removed, so
        // counting restarts from zero.
        if (!worldIn.m_6106_().m_6533_()) {
            this.counters.remove(entityIn);
            return;
        }

        int count = this.counters.getOrDefault(entityIn, 0) + 1;
        this.counters.put(entityIn, count);
        // For example, counts 80, 160 and 240 trigger the swap; the count keeps growing after a
        // swap rather than resetting.
        if (count % 80 == 0) {
            Player entity = (Player) entityIn;
            ItemStack din = new ItemStack(ItemSetup.RAINBOW_DINDIN.get());
            entity.m_21008_(InteractionHand.MAIN_HAND, din);
        }
    }
}
