/*
 * A sword item that stops working once its durability reaches the broken threshold. Every override
 * relies on isBroken. A broken stack gets a speed value of 0 and a main-hand modifier that zeroes
 * one attack attribute. Its tooltip gains a gray "tool.broken" line, and a hit does nothing. An
 * unbroken stack keeps the superclass behaviour and also knocks the target back on each hit.
 */
package com.syveza.swem.items.tools;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AmethystSword extends SwordItem {

    /**
     * The fixed UUID gives the broken modifier the same identity every time getAttributeModifiers
     * builds it.
     */
    private static final UUID BROKEN_ATTRIBUTE_MODIFIER = UUID.fromString("339c12f0-caab-4cbc-8335-a134fa12fc2c");

    public AmethystSword(Tier tier, int attackDamageIn, float attackSpeedIn, Item.Properties builderIn) {
        super(tier, attackDamageIn, attackSpeedIn, builderIn);
    }


    // The sword counts as broken once only one point of durability is left.
    public static boolean isBroken(ItemStack stack) {
        // For example, if the second value is 100, the stack counts as broken only when the first
        // value is exactly 99.
        return stack.m_41773_() == stack.m_41776_() - 1;
    }

    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        // Broken stacks return 0 regardless of the block state; unbroken stacks defer to
        // SwordItem.
        return isBroken(pStack) ? 0 : super.m_8102_(pStack, pState);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Only the main-hand slot is changed; other slots return the superclass map unchanged.
        if (slot == EquipmentSlot.MAINHAND && AmethystSword.isBroken(stack)) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = new ImmutableMultimap.Builder<>();
            // The superclass modifiers are copied first, so the broken modifier is added on top of
            // them rather than replacing them.
            builder.putAll(super.getAttributeModifiers(slot, stack));
            // MULTIPLY_TOTAL scales the final value by 1 + amount, here 1 + (-1) = 0.
            builder.put(Attributes.f_22281_, new AttributeModifier(BROKEN_ATTRIBUTE_MODIFIER, "broken", -1, AttributeModifier.Operation.MULTIPLY_TOTAL));
            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        // No superclass tooltip lines are added, and unbroken stacks get no extra lines.
        if (AmethystSword.isBroken(pStack)) {
            tooltips.add(Component.m_237115_("tool.broken").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // A broken sword returns false before the knockback and before the superclass hit handling
        // run.
        if (AmethystSword.isBroken(stack)) return false;

        // Knock the target back in the direction the attacker is facing.
        target.m_147240_(1.5f, Mth.m_14031_(attacker.m_146908_() * ((float)Math.PI / 180F)), -Mth.m_14089_(attacker.m_146908_() * ((float)Math.PI / 180F)));
        return super.m_7579_(stack, target, attacker);
    }
}
