/*
 * Marks a SWEM horse infertile through its BreedingBehavior when its owner or a player with
 * CAN_BREED uses the item. Use on a horse that is already infertile, or by anyone else, fails. The
 * flag change, a log line with the player, the horse name and its m_20148_ value, particles and
 * the stack shrink happen only when m_5776_ is false. The final result comes from m_19078_ on
 * f_46443_.
 */
package com.syveza.swem.forge.items.potions;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.PermissionNodes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InfertilityPotionItem extends Item {

    public InfertilityPotionItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        if (pInteractionTarget instanceof final SWEMHorseEntityBase horse) {
            final BreedingBehavior breeding = horse.getBreeding();

            // If the horse is already infertile
            if (breeding.isInfertile()) {
                return InteractionResult.FAIL;
            }

            // Check permissions
            if (!horse.isOwner(pPlayer) && !Keys.hasPermission(pPlayer, PermissionNodes.CAN_BREED)) {
                return InteractionResult.FAIL;
            }

            // Make infertile
            if (!pPlayer.m_9236_().m_5776_()) {
                breeding.setInfertile(true);
                ModRef.LOGGER.info("{} has made horse {} ({}) infertile.", pPlayer.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString());
                // The horse's level is cast to ServerLevel only inside the branch where m_5776_ is
                // false.
                horse.emitEchParticles((ServerLevel) horse.m_9236_(), 2);
                // The stack is kept when the player's m_150110_().f_35937_ flag is set.
                if (!pPlayer.m_150110_().f_35937_) {
                    pStack.m_41774_(1);
                }
            }

            // Both sides reach this return, each with the result m_19078_ gives for its own
            // f_46443_ value.
            return InteractionResult.m_19078_(pPlayer.m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }
}
