/*
 * An item whose only added behaviour is a tooltip line reading "Non-Wearable" in the colour
 * #4D0000.
 */
package com.syveza.swem.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class NonWearableItem extends Item {

  public NonWearableItem(Properties properties) {
    super(properties);
  }

  @Override
  public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    // getOrThrow throws if the colour string cannot be parsed; this literal is a valid hex code.
    tooltipComponents.add(Component.literal("Non-Wearable").setStyle(Style.EMPTY.withColor(TextColor.parseColor("#4D0000").getOrThrow())));
  }
}
