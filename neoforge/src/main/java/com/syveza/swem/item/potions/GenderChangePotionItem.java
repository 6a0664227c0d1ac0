/*
 * Sets a mod horse's sex to male, to female or at random, with the choice fixed for each item by
 * the enum passed to its constructor. It rejects a change that would do nothing, and a player who
 * is neither the owner nor holds the breed permission. On the server it updates BreedingBehavior
 * and consumes one potion outside creative mode. It then tells the player the old and new sex and
 * sends a summary line to the server console.
 */
package com.syveza.swem.item.potions;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.BreedingBehavior;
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

    /**
     * Fixed for the item's lifetime; RANDOM decides on each use.
     */
    private final GenderChangeType changeTo;

    public GenderChangePotionItem(GenderChangeType changeTo, Properties pProperties) {
        super(pProperties);
        this.changeTo = changeTo;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        if (pInteractionTarget instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBehavior(BreedingBehavior.class);

            // RANDOM never fails here, so a random potion may leave the sex unchanged and still be
            // consumed.
            if ((breeding.isFemale() && changeTo == GenderChangeType.FEMALE) || (breeding.isMale() && changeTo == GenderChangeType.MALE)) {
                return InteractionResult.FAIL;
            }

            // Not the owner of the horse
            if (!horse.isOwner(pPlayer) && !Keys.hasPermission(pPlayer, PermissionNodes.CAN_BREED)) {
                return InteractionResult.FAIL;
            }

            // The client reports success for the hand swing only; all state changes happen on the
            // server.
            if (pPlayer.level().isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            // Captured before setFemale, so the messages can show the value from before the
            // change.
            Component oldGender = breeding.getName();
            boolean wasMale = breeding.isMale();
            // nextFloat is in [0, 1), so above 0.49 picks female about 51% of the time.
            boolean changeToFemale = changeTo == GenderChangeType.FEMALE || (changeTo == GenderChangeType.RANDOM && pInteractionTarget.getRandom().nextFloat() > 0.49);
            breeding.setFemale(changeToFemale);

            if (!pPlayer.getAbilities().instabuild) {
                pStack.shrink(1);
            }

            // Display a message in the players chat box with the result of the potion.
            Component text = Component.translatable("chat.swem.gender_potion.changed", horse.getDisplayName(), oldGender, breeding.getName());
            pPlayer.displayClientMessage(text, false);

            // Log the change of gender to the server log
            if (pPlayer instanceof ServerPlayer player) {
                // The owner fragment appears only for tamed horses.
                String owner = horse.isTamed() ? "(Owned by " + horse.getOwnerName() + ") " : "";
                player.server.sendSystemMessage(Component.literal(player.getDisplayName().getString() + " changed " + horse.getDisplayName().getString() + " " + owner + "from " + (wasMale ? "Male" : "Female") + " to " + (breeding.isFemale() ? "Female" : "Male")));
            }


            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    public enum GenderChangeType {
        MALE,
        FEMALE,
        RANDOM;
    }
}
