/*
 * Fly spray works only on SWEM horses; other targets go to the base item. On the server each use
 * damages the stack by one, passes 10.0f to the horse's m_5634_ and adds a MobEffects.f_19605_
 * effect for 300 ticks. It takes no enchantments, since m_8120_ returns false and the enchanting
 * table accepts none.
 */
package com.syveza.swem.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class FlySprayItem extends Item {
    public FlySprayItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!(target instanceof SWEMHorseEntityBase)) {
            return super.m_6880_(stack, player, target, hand);
        }

        if (!player.m_9236_().m_5776_()) {

            // The stack is damaged before the horse is affected, on the server only, so each use
            // costs one durability once.
            stack.m_41622_(1, player, p -> {});
            target.m_5634_(10.0f);
            target.m_147207_(new MobEffectInstance(MobEffects.f_19605_, 300), player);
        }

        // Both sides return the result from m_19078_ with the client flag, so the interaction is
        // reported as handled on each side.
        return InteractionResult.m_19078_(player.m_9236_().m_5776_());
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }
}
