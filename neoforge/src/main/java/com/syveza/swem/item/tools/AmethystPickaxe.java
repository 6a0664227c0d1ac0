/*
 * Keeps the pickaxe from breaking fully: setDamage clamps damage one point below the maximum, and
 * isBroken tests for exactly that value. Entering that state adds modifiers that zero mainhand
 * attack damage and mining speed; lowering damage again removes them. The tooltip marks the broken
 * stack.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.ModRef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class AmethystPickaxe extends PickaxeItem {

    /**
     * Equality with maxDamage - 1 works because setDamage never lets damage go higher.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    public AmethystPickaxe(Tier pTier, Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Captured before clamping so the modifiers are added only once, on the transition into
        // the broken state.
        final var wasBroken = isBroken(stack);
        if (damage >= stack.getMaxDamage() - 1) {
            damage = stack.getMaxDamage() - 1;
            if (!wasBroken) {
                // An amount of -1.0 under ADD_MULTIPLIED_TOTAL scales the final value by 0, so
                // mining speed and attack damage both become zero; any existing modifiers on the
                // stack are kept.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack
                        .getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND)
                        .withModifierAdded(Attributes.BLOCK_BREAK_SPEED, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND));
            }
        } else if (wasBroken && stack.has(DataComponents.ATTRIBUTE_MODIFIERS)) {
            final var attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);

            var entries = new ArrayList<>(attributes.modifiers());
            // Matches on the shared "broken" id, removing both modifiers added above at once.
            entries.removeIf(e -> e.modifier().is(ModRef.res("broken")));
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries, attributes.showInTooltip()));
        }
        super.setDamage(stack, damage);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        if (isBroken(stack))
            tooltips.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));
    }
}
