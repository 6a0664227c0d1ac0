/*
 * Marks a mod horse as infertile. It fails on a horse that is already infertile, and for a player
 * who is neither the owner nor holds the breed permission. On the server it sets the flag, logs
 * the player, the horse's name and its UUID, emits particles and consumes one potion unless the
 * player is in creative mode.
 */
package com.syveza.swem.item.potions;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.BreedingBehavior;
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
    public InteractionResult interactLivingEntity(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        if (pInteractionTarget instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBreeding();

            // Failing here keeps a second dose from being used up on a horse that is already
            // infertile.
            if (breeding.isInfertile()) {
                return InteractionResult.FAIL;
            }

            // Not the owner of the horse
            if (!horse.isOwner(pPlayer) && !Keys.hasPermission(pPlayer, PermissionNodes.CAN_BREED)) {
                return InteractionResult.FAIL;
            }

            if (!pPlayer.level().isClientSide()) {

                breeding.setInfertile(true);
                ModRef.LOGGER.info("{} has made horse {} ({}) infertile.", pPlayer.getName().getString(), horse.getDisplayName().getString(), horse.getUUID().toString());
                // The cast holds because this branch runs only when the level is not client-side.
                horse.emitEchParticles((ServerLevel) horse.level(), 2);

                if (!pPlayer.getAbilities().instabuild) {
                    pStack.shrink(1);
                }
            }
            // Gives SUCCESS on the client and CONSUME on the server.
            return InteractionResult.sidedSuccess(pPlayer.level().isClientSide);
        }

        return InteractionResult.PASS;
    }
}
