/*
 * Makes a reusable launch item. Using it adds 1.5 to the vertical part of the player's m_20184_()
 * vector and passes the result to m_20256_. It then starts a 180-tick cooldown and damages the
 * stack by one. It is repaired with shining amethyst shards and shows a gray translated tooltip.
 */
package com.syveza.swem.items;

import com.syveza.swem.registry.ItemSetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FlightFeatherItem extends Item {

    public FlightFeatherItem(Properties props) {
        super(props);
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack ingredient) {
        return ingredient.m_150930_(ItemSetup.SHINING_AMETHYST_SHARD.get());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltips, TooltipFlag flag) {
        tooltips.add(Component.m_237115_("item.swem.feather_flight.desc").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // While the cooldown is active, use falls through to the base item, so repeated clicks
        // give no extra lift.
        if (stack.m_150930_(this) && !player.m_36335_().m_41519_(this)) {
            player.m_20256_(player.m_20184_().m_82520_(0, 1.5, 0));
            // 180 ticks is 9 seconds at the standard 20 ticks per second.
            player.m_36335_().m_41524_(this, 180);
            // The break callback is empty, so nothing extra happens when the stack breaks.
            stack.m_41622_(1, player, p -> {});

            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
        return super.m_7203_(level, player, hand);
    }
}
