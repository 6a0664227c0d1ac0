/*
 * A tack item that shows what it holds in its container component. Its name gets a light-purple
 * "has items" suffix when any stored stack is non-empty. Its tooltip lists each occupied slot with
 * its count, followed by the inherited tack lines.
 */
package com.syveza.swem.item.tack;

import com.syveza.swem.tack.TackItemDefinition;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;

public class SaddlebagItem extends TackItem {

    public final static int SADDLEBAG_SIZE = 31;

    public SaddlebagItem(TackItemDefinition tackDefinition, Properties properties) {
        super(tackDefinition, properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        Component name = super.getName(stack);
        
        // Counts the non-empty stacks; any count above zero adds the suffix.
        if ((stack.get(DataComponents.CONTAINER)).nonEmptyStream().count() > 0) {
            // copy() yields a mutable component, so the inherited name is not altered. The purple
            // style then covers the whole name, including the base text.
            name = name.copy().append(" ")
                    .append(Component.translatable("item.swem.saddlebag.has_items"))
                    .withStyle((s) -> s.withColor(ChatFormatting.LIGHT_PURPLE));
        }
        
        return name;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag tooltipFlag) {
        // Fetch the chest container and check for items inside.
        ItemContainerContents container = stack.get(DataComponents.CONTAINER);
        // Walks every slot in order and skips empty ones, so the list follows slot order and gives
        // one gray line per occupied slot.
        for (int slot = 0; slot < container.getSlots(); slot++) {
            ItemStack invStack = container.getStackInSlot(slot);

            if (!invStack.isEmpty()) {
                tooltips.add(Component.literal(invStack.getDisplayName().getString() + " x " + invStack.getCount()).withStyle((s) -> s.withColor(ChatFormatting.GRAY)));
            }
        }
        // Called last, so the contents appear above the credits and inspiration lines.
        super.appendHoverText(stack, context, tooltips, tooltipFlag);
    }
}
