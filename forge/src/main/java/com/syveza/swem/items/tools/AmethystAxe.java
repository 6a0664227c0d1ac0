/*
 * An axe item that turns inert at one wear state instead of behaving as a normal axe. isBroken is
 * true when stack.m_41773_() equals stack.m_41776_() minus one. Each override here checks it
 * first, then either defers to AxeItem or replaces the result: block use fails, the float for a
 * block state drops to 0, a main-hand modifier zeroes attribute f_22281_, and the tooltip gains a
 * grey "tool.broken" line. The methods share no state beyond the stack they are handed.
 */
package com.syveza.swem.items.tools;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AmethystAxe extends AxeItem {
    /**
     * The same fixed UUID string appears in every amethyst tool class here, so the broken modifier
     * has one identity whichever of these tools supplies it.
     */
    private static final UUID BROKEN_ATTRIBUTE_MODIFIER = UUID.fromString("339c12f0-caab-4cbc-8335-a134fa12fc2c");

    public AmethystAxe(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    /**
     * Example: if m_41776_() returns 250, the stack counts as broken only when m_41773_() is
     * exactly 249; any other value, including 250, is not broken.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.m_41773_() == (stack.m_41776_() - 1);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        // Returning FAIL before super means AxeItem's block-use handling never runs for a broken
        // stack.
        if (isBroken(pContext.m_43722_())) {
            return InteractionResult.FAIL;
        }
        return super.m_6225_(pContext);
    }

    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        // While broken, 0 replaces whatever AxeItem would return for this block state; otherwise
        // the inherited value passes through unchanged.
        return isBroken(pStack) ? 0f : super.m_8102_(pStack, pState);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {

        // Only the main hand of a broken stack is altered; other slots get super's map as is. The
        // result is a new immutable map with all of super's entries plus the broken modifier.
        // MULTIPLY_TOTAL multiplies the final value by (1 + amount), so -1.0 brings f_22281_ to 0,
        // e.g. 9 × (1 − 1) = 0.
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
        // Nothing is added for an unbroken stack, and super's tooltip method is not called.
        if (isBroken(pStack)) {
            tooltips.add(Component.m_237115_("tool.broken").m_130940_(ChatFormatting.GRAY));
        }
    }
}
