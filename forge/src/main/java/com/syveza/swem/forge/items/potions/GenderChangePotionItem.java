/*
 * Sets the sex of a SWEM horse through its BreedingBehavior. Each item instance is fixed to one
 * GenderChangeType: MALE or FEMALE forces that sex, and RANDOM picks one. Use fails when the horse
 * already has the requested sex, or when the player is neither the owner nor holds CAN_BREED.
 * Otherwise the server applies the change and removes one potion unless the player's f_35937_
 * ability flag is set.
 */
package com.syveza.swem.forge.items.potions;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.forge.keys.Keys;
import com.syveza.swem.forge.util.PermissionNodes;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GenderChangePotionItem extends Item {
    private final GenderChangeType changeTo;

    public GenderChangePotionItem(GenderChangeType changeTo, Properties pProperties) {
        super(pProperties);
        this.changeTo = changeTo;
    }

    @Override
    public InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        if (pInteractionTarget instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBehavior(BreedingBehavior.class);

            // && binds tighter than ||. RANDOM never fails this check, so it can roll the sex the
            // horse already has.
            if (breeding.isFemale() && changeTo == GenderChangeType.FEMALE || breeding.isMale() && changeTo == GenderChangeType.MALE) {
                return InteractionResult.FAIL;
            }

            if (!horse.isOwner(pPlayer) && !Keys.hasPermission(pPlayer, PermissionNodes.CAN_BREED)) {
                return InteractionResult.FAIL;
            }

            if (pPlayer.m_9236_().m_5776_()) {
                return InteractionResult.SUCCESS;
            }

            // RANDOM gives female when the m_188501_ value exceeds 0.49. For example, 0.5 gives
            // female and 0.3 gives male.
            boolean changeToFemale = changeTo == GenderChangeType.FEMALE || (changeTo == GenderChangeType.RANDOM && pInteractionTarget.m_217043_().m_188501_() > 0.49);

            breeding.setFemale(changeToFemale);

            if (!pPlayer.m_150110_().f_35937_) {
                pStack.m_41774_(1);
            }

            // CONSUME is returned only on the server path, after the sex is set.
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    public enum GenderChangeType {
        MALE,
        FEMALE,
        RANDOM
    }
}
