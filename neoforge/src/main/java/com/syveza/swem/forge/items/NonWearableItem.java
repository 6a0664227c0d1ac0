/*
 * Adds a fixed "Non-Wearable" line to the item's tooltip and has no other behaviour.
 */
package com.syveza.swem.forge.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class NonWearableItem extends Item {

    public NonWearableItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // The text is a literal string, not a translation key, styled with a fixed hex colour and
        // added regardless of the tooltip flag.
        tooltipComponents.add(Component.m_237113_("Non-Wearable").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131268_("#4D0000"))));
    }
}
