/*
 * Applies the one coat an item was built with to a SWEM horse. All of m_30614_(), canAccessHorse,
 * a false m_6162_() and a different current coat id are required. On success the coat is set and
 * one item is used; any failed condition returns PASS without using the item.
 */
package com.syveza.swem.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.coats.HorseCoat;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HorseTransformItem extends Item {

    /**
     * Fixed when the item is constructed, so each registered item applies exactly one coat.
     */
    private final HorseCoat coat;

    public HorseTransformItem(HorseCoat coat) {
        super(new Properties());
        this.coat = coat;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {

        // Comparing coat ids keeps the item from being used up on a horse that already has this
        // coat.
        if (target instanceof SWEMHorseEntityBase horseEntity && horseEntity.m_30614_() && horseEntity.canAccessHorse(playerIn) && !horseEntity.m_6162_() && !horseEntity.getCoatBehavior().coat().id().equals(coat.id())) {

            horseEntity.getCoatBehavior().set(coat);

            stack.m_41774_(1);

            return InteractionResult.m_19078_(playerIn.m_9236_().f_46443_);
        }



        return InteractionResult.PASS;
    }
}
