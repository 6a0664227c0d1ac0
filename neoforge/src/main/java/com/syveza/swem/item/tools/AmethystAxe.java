/*
 * Keeps the axe from breaking fully: setDamage clamps damage one point below the maximum, and a
 * stack at that value counts as broken. On entering that state it gets modifiers that zero attack
 * damage and mining speed. Lowering damage again removes them. While broken, useOn refuses to act
 * and the tooltip marks the stack.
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;

public class AmethystAxe extends AxeItem {

    /**
     * True only at exactly maxDamage - 1, the value setDamage clamps to; with a max of 250, damage
     * 249 is broken and 248 is not.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    public AmethystAxe(Tier pTier, Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    public InteractionResult useOn(UseOnContext pContext) {
        if (isBroken(pContext.getItemInHand())) return InteractionResult.FAIL;

        return super.useOn(pContext);
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Read before clamping so the modifiers are added only on the transition into the broken
        // state, never stacked on later calls.
        final var wasBroken = isBroken(stack);
        if (damage >= stack.getMaxDamage() - 1) {
            damage = stack.getMaxDamage() - 1;
            if (!wasBroken) {
                // ADD_MULTIPLIED_TOTAL with -1.0 multiplies the final value by (1 - 1) = 0, so the
                // held axe deals no damage and mines at zero speed; both modifiers share the
                // "broken" id that the removal branch matches.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack
                        .getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND)
                        .withModifierAdded(Attributes.BLOCK_BREAK_SPEED, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND));
            }
        } else if (wasBroken && stack.has(DataComponents.ATTRIBUTE_MODIFIERS)) {
            final var attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);

            var entries = new ArrayList<>(attributes.modifiers());
            entries.removeIf(e -> e.modifier().is(ModRef.res("broken")));
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries, attributes.showInTooltip()));
        }
        // The clamped value, not the requested one, is what reaches the superclass.
        super.setDamage(stack, damage);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        if (isBroken(stack))
            tooltips.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));
    }
}
