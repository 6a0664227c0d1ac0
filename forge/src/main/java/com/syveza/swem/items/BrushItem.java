/*
 * Lets a player brush a SWEM horse. Server-side, if the player can access the horse and its
 * m_30614_() is true, the horse's brush() runs; otherwise four bad particles are shown. Either way
 * a horse target returns CONSUME, while other targets and the other side defer to the base item.
 */
package com.syveza.swem.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BrushItem extends Item {

    public BrushItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only the branch where f_46443_ is false acts on the horse, so brushing and particles
        // happen once, on one side.
        if (!player.m_9236_().f_46443_) {

            // Check if the target is a Horse.
            if (target instanceof SWEMHorseEntityBase horse) {

                // Call the brush method of the horse, to try on the horse.
                if (horse.canAccessHorse(player) && horse.m_30614_()) {
                    horse.brush();
                } else {
                    // The cast assumes the level reached through this branch is a ServerLevel.
                    horse.emitBadParticles((ServerLevel) player.m_9236_(), 4);
                }

                return InteractionResult.CONSUME;
            }

        }

        return super.m_6880_(stack, player, target, hand);
    }

}
