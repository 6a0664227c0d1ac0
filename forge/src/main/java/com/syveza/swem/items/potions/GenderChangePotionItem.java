/*
 * Changes a SWEM horse's gender through its BreedingBehavior when the item is used on the horse;
 * each item is fixed to make the horse male, female or a random gender. Non-horse targets pass. A
 * horse already of the target gender fails, and so does a player who is neither owner nor holder
 * of CAN_BREED. On the server the gender is set, one item is used up for non-creative players, the
 * player is told the old and new gender names, and a plain-text record is sent through the server.
 */
package com.syveza.swem.items.potions;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.PermissionNodes;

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

        if (!(pInteractionTarget instanceof SWEMHorseEntityBase horse)) {
            return InteractionResult.PASS;
        }
        BreedingBehavior breeding = horse.getBehavior(BreedingBehavior.class);

        // Check if the horse is the desired gender. No use changing to female if its already female.
        if ((breeding.isFemale() && this.changeTo == GenderChangeType.FEMALE) || (breeding.isMale() && this.changeTo == GenderChangeType.MALE)) {
            return InteractionResult.FAIL;
        }

        // Check if the player is owner of the horse or has the breeding permission.
        if (!horse.isOwner(pPlayer) && !Keys.hasPermission(pPlayer, PermissionNodes.CAN_BREED)) {
            return InteractionResult.FAIL;
        }

        if (pPlayer.m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        // Read before setFemale, so it still holds the horse's previous gender name.
        Component oldGender = breeding.getName();

        // Change the gender.
        boolean wasMale = breeding.isMale();
        // RANDOM gives female when the random float is above 0.49; for example 0.5 gives female
        // and 0.3 gives male. It can leave the horse at its old gender while still using up the
        // potion.
        boolean changeToFemale = this.changeTo == GenderChangeType.FEMALE || (this.changeTo == GenderChangeType.RANDOM && pInteractionTarget.m_217043_().m_188501_() > 0.49);
        breeding.setFemale(changeToFemale);

        // Shrink item if not in creative.
        if (!pPlayer.m_150110_().f_35937_)
            pStack.m_41774_(1);

        Component text = Component.m_237110_("chat.swem.gender_potion.changed", horse.m_5446_(), oldGender, breeding.getName());
        pPlayer.m_5661_(text, false);

        if (pPlayer instanceof ServerPlayer player) {
            // The owner part appears only when m_30614_ is true; otherwise it is an empty string.
            String owner = horse.m_30614_() ? "(Owned by " + horse.getOwnerName() + ") ": "";
            // Before and after are built from wasMale and the new isFemale state, not from the
            // translated names sent to the player.
            player.f_8924_.m_213846_(Component.m_237113_(player.m_5446_().getString() + " changed " + horse.m_5446_().getString() + " " + owner + "from " + (wasMale ? "Male" : "Female" ) + " to " + (breeding.isFemale() ? "Female" : "Male")));
        }

        return InteractionResult.CONSUME;
    }


    public enum GenderChangeType {
        MALE,
        FEMALE,
        RANDOM
    }
}
