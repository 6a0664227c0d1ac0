/*
 * A PotionItem with no entity interaction of its own. Use returns the hand's stack from m_21120_
 * through m_19098_ without changing it, and the use animation is reported as UseAnim.NONE.
 */
package com.syveza.swem.forge.items.potions;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class RainbowChicPotionItem extends PotionItem {

    public RainbowChicPotionItem(Item.Properties builder) {
        super(builder);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        return InteractionResultHolder.m_19098_(playerIn.m_21120_(handIn));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }
}
