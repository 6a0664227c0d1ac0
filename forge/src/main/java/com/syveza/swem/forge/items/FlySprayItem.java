/*
 * Using the spray on a SWEM horse spends one point through m_41622_ and gives the horse a 300-tick
 * effect with the player as source; other targets get the base item behaviour, and enchanting is
 * refused both at the table and through m_8120_.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;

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
            // The callback lambda is empty, so nothing extra runs when m_41622_ invokes it.
            stack.m_41622_(1, player, (living) -> {});
            // 300 ticks is 15 seconds at the game's 20 ticks per second.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19605_, 300), player);
        }

        return InteractionResult.m_19078_(player.m_9236_().m_5776_());
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }
}
