/*
 * Brush that, used on a horse, grooms it on the server when the player may access it and it is
 * tamed, and otherwise shows bad particles; other targets fall back to the base item.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HorseBrushItem extends Item {

    public HorseBrushItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {

        if (target instanceof AbstractSwemHorse horse) {
            if (!player.level().isClientSide) {
                // An untamed horse, or one the player cannot access, gets four bad particles
                // instead; the ServerLevel cast relies on this branch running only off the client.
                if (horse.canAccessHorse(player) && horse.isTamed()) {
                    horse.brush();
                } else {
                    horse.emitBadParticles((ServerLevel) player.level(), 4);
                }
            }

            // Reports success on both sides even when brushing was refused, so the hand still
            // swings.
            return InteractionResult.sidedSuccess(horse.level().isClientSide);
        }

        return super.interactLivingEntity(stack, player, target, hand);
    }
}
