/*
 * Handles using the health booster on a SWEM horse. A horse with a positive disobedienceTimer
 * refuses it on both sides. On the server it applies a long effect, sets health to m_21233_(),
 * then may make the horse disobey based on its fussiness and affinity level, and consumes one item
 * unless the player's ability flag is set.
 */
package com.syveza.swem.items;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.FussyBehavior;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BoosterHealthItem extends Item {

    public BoosterHealthItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof SWEMHorseEntityBase horse) {
            // Returns before any change, so a horse that is already disobeying uses up no item.
            if (horse.disobedienceTimer > 0) {
                return InteractionResult.FAIL;
            }

            if (!player.m_9236_().m_5776_()) {
                FussyBehavior behavior = horse.getBehavior(FussyBehavior.class);
                // Config minutes become ticks: 5 minutes gives 5 * 60 * 20 = 6000 ticks, at
                // amplifier 4.
                horse.m_147215_(new MobEffectInstance(MobEffects.f_19616_, ServerConfig.HEALTH_BOOSTER_TIME.get() * 60 * 20, 4, true, false), player);
                horse.m_21153_(horse.m_21233_());

                // Affinity lowers the chance by 0.01 per level: a fussy horse at level 10 gets 0.9
                // - 0.1 = 0.8, while a non-fussy horse at level 10 or above gets 0 or less and
                // never disobeys.
                double fussChance = (behavior.isFussy() ? 0.9 : 0.1) - ((double) horse.progressionManager.getAffinityLeveling().getLevel()) * 0.01;
                if (horse.m_217043_().m_188500_() < fussChance) {
                    horse.disobey();
                }

                // The stack shrinks only when m_150110_().f_35937_ is false.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }



            }



            return InteractionResult.m_19078_(player.m_9236_().m_5776_());
        }

        return super.m_6880_(stack, player, target, hand);
    }

}
