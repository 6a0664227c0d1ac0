/*
 * Lets an owner, or a player with the CAN_BREED permission, set a SWEM horse's sex through its
 * BreedingBehavior; each item instance is fixed to one GenderChangeType target. Use on a horse
 * that already has the requested sex fails. Otherwise the change, the stack shrink, a chat message
 * to the player and a text line sent through the ServerPlayer's f_8924_ all happen past the
 * m_5776_ check, which returns SUCCESS early when true.
 */
package com.syveza.swem.forge.items.potions;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.forge.keys.Keys;
import com.syveza.swem.forge.util.PermissionNodes;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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
        if (pInteractionTarget instanceof final SWEMHorseEntityBase horse) {
            final BreedingBehavior breeding = horse.getBehavior(BreedingBehavior.class);

            // RANDOM never fails here, even if the roll later keeps the current sex.
            if ((breeding.isFemale() && this.changeTo == GenderChangeType.FEMALE) || (breeding.isMale() && this.changeTo == GenderChangeType.MALE)) {
                return InteractionResult.FAIL;
            }
            
            if (!horse.isOwner(pPlayer) && !Keys.hasPermission(pPlayer, PermissionNodes.CAN_BREED)) {
                return InteractionResult.FAIL;
            }

            if (pPlayer.m_9236_().m_5776_()) {
                return InteractionResult.SUCCESS;
            }

            // The old name is read before setFemale so the message can show both the before and
            // after values.
            Component oldGender = breeding.getName();

            final boolean wasMale = breeding.isMale();
            // For RANDOM the value from m_188501_ must exceed 0.49, so 0.5 makes the horse female
            // and 0.49 makes it male.
            final boolean changeToFemale = this.changeTo == GenderChangeType.FEMALE || (this.changeTo == GenderChangeType.RANDOM && pInteractionTarget.m_217043_().m_188501_() > 0.49);

            breeding.setFemale(changeToFemale);

            // The stack is kept when the player's m_150110_().f_35937_ flag is set.
            if (!pPlayer.m_150110_().f_35937_) {
                pStack.m_41774_(1);
            }

            final Component text = Component.m_237110_("chat.swem.gender_potion.changed", horse.m_5446_(), oldGender, breeding.getName());
            pPlayer.m_5661_(text, false);


            if(pPlayer instanceof final ServerPlayer player) {
                // The owner part appears only when m_30614_ is true, and it ends with a space so
                // the sentence joins cleanly before "from".
                final String owner = horse.m_30614_() ? "(Owned by " + horse.getOwnerName() + ") " : "";
                player.f_8924_.m_213846_(Component.m_237113_(player.m_5446_().getString() + " changed " + horse.m_5446_().getString() + " " + owner + "from " +  (wasMale ? "Male" : "Female") +  " to " + (breeding.isFemale() ? "Female" : "Male")));
            }
            
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
    
    /**
     * RANDOM picks the target at use time; MALE and FEMALE fail on a horse that already matches.
     */
    public enum GenderChangeType {
        MALE, 
        FEMALE,
        RANDOM
    }
}
