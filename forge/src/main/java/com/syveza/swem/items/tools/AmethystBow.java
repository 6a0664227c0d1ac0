/*
 * A bow that counts as broken when m_41773_ is exactly one below m_41776_; in that state it
 * refuses to be drawn and shows a "tool.broken" tooltip line, and only SHINING_AMETHYST_SHARD is
 * accepted as repair material.
 */
package com.syveza.swem.items.tools;

import com.syveza.swem.registry.ItemSetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Bow that cannot be drawn once broken (damage one below max), like the amethyst shield.
 */
public class AmethystBow extends BowItem {

    public AmethystBow(Item.Properties builder) {
        super(builder);
    }

    /**
     * Exact equality: with m_41776_ at 384, only m_41773_ of 383 counts as broken, and any other
     * value reads as intact.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.m_41773_() == (stack.m_41776_() - 1);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        // super is not called, so an intact bow adds no tooltip lines at all.
        if (isBroken(pStack)) {
            tooltips.add(Component.m_237115_("tool.broken").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // The unchanged stack comes back in the m_19100_ holder, so BowItem's draw logic never
        // starts.
        if (isBroken(itemstack)) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        return super.m_7203_(pLevel, pPlayer, pHand);
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Only the item of pRepair is compared; pToRepair is not checked.
        return ItemSetup.SHINING_AMETHYST_SHARD.get() == pRepair.m_41720_();
    }
}
