/*
 * A sword with the same capped-damage "broken" behaviour as the amethyst shovel. Damage is clamped
 * one point below the maximum, and the first time it reaches that cap, modifiers zeroing main-hand
 * attack damage and block break speed are added. They are removed once the sword is repaired below
 * the cap. Its attribute set adds one block of entity interaction range on top of normal sword
 * stats. Each hit also knocks the target along the attacker's facing, whether or not the sword is
 * broken.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.ModRef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class AmethystSword extends SwordItem
{
    public AmethystSword(Tier tier, Properties properties) {
        super(tier, properties);
    }

    public static boolean isBroken(ItemStack stack) {
        // With a max of 500, damage 499 is broken; setDamage never stores more than that.
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    /**
     * Starts from the standard sword modifiers for the tier and adds +1.0 to entity interaction
     * range in the main hand. For a player's base range of 3.0, this gives 4.0.
     */
    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return SwordItem.createAttributes(tier, attackDamage, attackSpeed)
                .withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ModRef.res("range_modifier"), 1.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
    }

    @Override
    public void setDamage(ItemStack stack, int damage)
    {
        // Captured before the new damage is applied, so the broken-state transition can be
        // detected.
        boolean wasBroken = isBroken(stack);

        // Clamps any damage at or past the cap, e.g. 520 on a max of 500 becomes 499, so the sword
        // is never destroyed.
        if (damage >= stack.getMaxDamage() - 1) {
            damage = stack.getMaxDamage() - 1;
            if (!wasBroken) {
                // The -1.0 ADD_MULTIPLIED_TOTAL modifiers scale the final values by zero. They are
                // appended to the existing component, so the range modifier stays in place, and
                // adding them only on transition avoids duplicates.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND).withModifierAdded(Attributes.BLOCK_BREAK_SPEED, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND));
            }
        } else if (wasBroken && stack.has(DataComponents.ATTRIBUTE_MODIFIERS)) {
            // We were broken, but no longer are, remove the modifiers
            var attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
            // Copied into a mutable list so removeIf can edit it.
            List<ItemAttributeModifiers.Entry> entries = new ArrayList<>(attributes.modifiers());
            // Removes only the "broken" entries; the range modifier and the sword stats remain.
            entries.removeIf(e -> e.modifier().is(ModRef.res("broken")));

            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries, attributes.showInTooltip()));
        }

        super.setDamage(stack, damage);
    }

    @Override
    public boolean hurtEnemy(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Yaw is converted to radians, and (sin, -cos) is the direction the attacker faces.
        // Knockback of strength 1.5 is applied on top of the normal hit.
        pTarget.knockback(1.5, Mth.sin(pAttacker.getYRot() * ((float)Math.PI / 180F)), -Mth.cos(pAttacker.getYRot() * ((float)Math.PI / 180F)));

        return super.hurtEnemy(pStack, pTarget, pAttacker);
    }


    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag tooltipFlag) {
        if (isBroken(itemStack)) {
            tooltip.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));
        }
    }
}
