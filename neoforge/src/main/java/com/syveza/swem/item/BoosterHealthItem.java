/*
 * Lets a player use an item on a horse to grant a long health boost and full healing, using up one
 * item unless the player is in creative mode. The server then rolls a chance that the horse
 * disobeys, higher for a fussy horse and lowered by its affinity level.
 */
package com.syveza.swem.item;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.FussyBehavior;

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
    public InteractionResult interactLivingEntity(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        if (pInteractionTarget instanceof AbstractSwemHorse horse) {
            // A horse still serving its disobedience period refuses the item on both sides, and
            // nothing is used up.
            if (horse.disobedienceTimer > 0) {
                return InteractionResult.FAIL;
            }
            if (!pPlayer.level().isClientSide()) {
                var behavior = horse.getBehavior(FussyBehavior.class);
                // The config value is in minutes, times 60 seconds times 20 ticks, so 5 gives 6000
                // ticks; amplifier 4 is level five, ambient and without particles.
                horse.forceAddEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, ServerConfig.HEALTH_BOOSTER_TIME.get() * 60 * 20, 4, true, false), pPlayer);
                horse.setHealth(horse.getMaxHealth());

                // Base chance 0.9 for a fussy horse or 0.1 otherwise, minus 0.01 per affinity
                // level; at level 10 a calm horse's chance reaches zero and it no longer disobeys.
                double fussChance = (behavior.isFussy() ? 0.9 : 0.1) - (horse.progressionManager.getAffinityLeveling().getLevel()* 0.01);
                if (horse.getRandom().nextDouble() < fussChance) {
                    horse.disobey();
                }

                if (!pPlayer.getAbilities().instabuild) {
                    pStack.shrink(1);
                }
            }
            // Returns SUCCESS on the client so the hand swings, and CONSUME on the server where
            // the effect was applied.
            return InteractionResult.sidedSuccess(pPlayer.level().isClientSide());
        }
        return super.interactLivingEntity(pStack, pPlayer, pInteractionTarget, pUsedHand);
    }
}
