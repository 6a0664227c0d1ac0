/*
 * Overrides PotionItem's use so that right-clicking returns the held stack through m_19098_
 * without starting a use, and the item reports no use animation.
 */
package com.syveza.swem.items.potions;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class RainbowChicPotionItem extends PotionItem {
    public RainbowChicPotionItem(Properties builder) {
        super(builder);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        return InteractionResultHolder.m_19098_(playerIn.m_21120_(handIn));
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }
}
