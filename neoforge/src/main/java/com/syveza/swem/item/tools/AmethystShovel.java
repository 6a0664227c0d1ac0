/*
 * A shovel that is never destroyed by wear: damage stops one point below the maximum, and at that
 * cap the stack counts as broken. Entering the broken state adds "broken" attribute modifiers that
 * zero main-hand attack damage and block break speed, and repairing below the cap strips them
 * again. While broken, right-click use on blocks fails and the tooltip gains a gray broken line.
 * isBroken is the shared test that useOn, setDamage and appendHoverText all rely on.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.ModRef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;

public class AmethystShovel extends ShovelItem
{
    public AmethystShovel(Tier tier, Properties properties) {
        super(tier, properties);
    }

    public static boolean isBroken(ItemStack stack) {
        // Broken means damage sits exactly at the cap; with a max of 250, damage 249 is broken.
        // setDamage clamps there, so damage never goes past it.
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Stops the shovel's right-click block action while broken.
        if (isBroken(context.getItemInHand())) {
            return InteractionResult.FAIL;
        }

        return super.useOn(context);
    }

    @Override
    public void setDamage(ItemStack stack, int damage)
    {
        // Read before the new damage is applied so a change into or out of the broken state can be
        // detected.
        boolean wasBroken = isBroken(stack);

        // Any damage at or past the cap is clamped, e.g. 300 on a max of 250 becomes 249, so
        // reaching the maximum never destroys the item.
        if (damage >= stack.getMaxDamage() - 1) {
            damage = stack.getMaxDamage() - 1;
            // Adding the modifiers only on the transition keeps repeated hits while already broken
            // from stacking duplicate entries.
            if (!wasBroken) {
                // ADD_MULTIPLIED_TOTAL with -1.0 multiplies the final value by (1 - 1) = 0. The
                // modifiers are appended to the existing component, or to EMPTY if none is
                // present.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND).withModifierAdded(Attributes.BLOCK_BREAK_SPEED, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND));
            }
        } else if (wasBroken && stack.has(DataComponents.ATTRIBUTE_MODIFIERS)) {
            // We were broken, but no longer are, remove the modifiers
            var attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
            // Copied into an ArrayList so removeIf can edit it whatever list type the component
            // holds.
            List<ItemAttributeModifiers.Entry> entries = new ArrayList<>(attributes.modifiers());
            // Drops every entry with the "broken" id, which covers both the attack damage and the
            // break speed modifier.
            entries.removeIf(e -> e.modifier().is(ModRef.res("broken")));

            // The original showInTooltip flag is kept on the rebuilt component.
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries, attributes.showInTooltip()));
        }

        super.setDamage(stack, damage);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag tooltipFlag) {
        if (isBroken(itemStack)) {
            tooltip.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));
        }
    }
}
