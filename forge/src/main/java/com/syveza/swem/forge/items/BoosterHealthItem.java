/*
 * On a SWEM horse, the item applies a long effect, sets the horse to m_21233_'s value through
 * m_21153_, and uses up one item unless the player's m_150110_().f_35937_ flag is set; any other
 * target falls through to the base item behaviour.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BoosterHealthItem extends Item {

    public BoosterHealthItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof SWEMHorseEntityBase horse) {
            if (!player.m_9236_().m_5776_()) {
                // The duration is the config value times 60 times 20 ticks, so a setting of 5
                // gives 6000 ticks; the amplifier is fixed at 4.
                horse.m_147215_(new MobEffectInstance(MobEffects.f_19616_, ServerConfig.HEALTH_BOOSTER_TIME.get() * 60 * 20 , 4, true, false), player);
                horse.m_21153_(horse.m_21233_());
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }

            return InteractionResult.m_19078_(player.m_9236_().m_5776_());
        }
        return super.m_6880_(stack, player, target, hand);
    }
}
