/*
 * Holds a heal amount and an xp amount and applies them from several entry points. A
 * SWEMHorseEntityBase target gets both values through its own heal method, while any other target
 * must be a CREATURE-category mob or a Player and gets only the heal amount through m_5634_. Each
 * successful path calls m_41774_(1) on the stack. m_7203_ starts a use with m_6672_ unless the
 * player's m_21223_ and m_21233_ values match, and m_5922_ applies the heal to the using entity.
 */
package com.syveza.swem.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class MedicalItem extends Item {

    /**
     * Amount passed to every heal call in this class; xp is passed only to horse targets.
     */
    private final float heal;
    private final float xp;

    public MedicalItem(Properties properties, float heal, float xp) {
        super(properties);

        this.heal = heal;
        this.xp = xp;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        if (target instanceof SWEMHorseEntityBase horse) {
            // Equal m_21223_ and m_21233_ values end the interaction with FAIL before any heal or
            // stack change, so nothing is consumed; the same check guards other targets below.
            if (horse.m_21223_() == horse.m_21233_()) {
                return InteractionResult.FAIL;
            }

            horse.heal(this.heal, this.xp);
        } else {
            // A non-horse target passes only if its type's category is CREATURE or it is a Player;
            // for example, a MONSTER-category mob returns FAIL.
            if (target.m_6095_().m_20674_() != MobCategory.CREATURE && !(target instanceof Player)) {
                return InteractionResult.FAIL;
            }

            if (target.m_21223_() == target.m_21233_()) {
                return InteractionResult.FAIL;
            }

            target.m_5634_(this.heal);
        }

        stack.m_41774_(1);
        return InteractionResult.m_19078_(playerIn.m_9236_().f_46443_);
    }

    /**
     * Fixed value of 20 for every stack, paired with the BOW animation from m_6164_.
     */
    public int m_8105_(ItemStack pStack) {
        return 20;
    }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    /**
     * Applies only the heal amount, never xp, to the entity, and calls m_41774_(1) on the same
     * stack before returning it.
     */
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        pEntityLiving.m_5634_(this.heal);
        pStack.m_41774_(1);
        return pStack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // When the two values match, m_19100_ returns the held stack and m_6672_ is not called.
        if (pPlayer.m_21223_() == pPlayer.m_21233_()) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pHand));
        } else {
            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
        }
    }
}
