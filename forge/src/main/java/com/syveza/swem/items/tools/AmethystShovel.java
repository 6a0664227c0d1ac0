/*
 * A shovel that turns inert at one wear state, sharing the other amethyst tools' pattern without a
 * block-use override. isBroken compares stack.m_41773_() with stack.m_41776_() minus one. When it
 * is true, the float for a block state becomes 0, a main-hand modifier zeroes f_22281_, and a grey
 * "tool.broken" tooltip line is added.
 */
package com.syveza.swem.items.tools;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AmethystShovel extends ShovelItem {
    private static final UUID BROKEN_ATTRIBUTE_MODIFIER = UUID.fromString("339c12f0-caab-4cbc-8335-a134fa12fc2c");

    public AmethystShovel(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    /**
     * Example: with m_41776_() at 250, broken means m_41773_() is exactly 249; 248 or 250 is not
     * broken.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.m_41773_() == (stack.m_41776_() - 1);
    }

    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        // While broken, every block state yields 0 instead of ShovelItem's value.
        return isBroken(pStack) ? 0f : super.m_8102_(pStack, pState);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {

        // Copies super's map into a new immutable one and adds a MULTIPLY_TOTAL -1.0 modifier,
        // which multiplies the final f_22281_ by zero; other slots and unbroken stacks get super's
        // map unchanged.
        if (slot == EquipmentSlot.MAINHAND && isBroken(stack)) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.getAttributeModifiers(slot, stack));
            builder.put(Attributes.f_22281_, new AttributeModifier(BROKEN_ATTRIBUTE_MODIFIER, "broken", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            return builder.build();
        }

        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        // Only the broken marker is added, and super's tooltip method is not called.
        if (isBroken(pStack)) {
            tooltips.add(Component.m_237115_("tool.broken").m_130940_(ChatFormatting.GRAY));
        }
    }
}
