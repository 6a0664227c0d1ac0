/*
 * Heals a targeted entity or the user. Horses get a heal plus xp through their own heal method.
 * Other targets must be CREATURE-category mobs or players. Self-use starts with m_6672_ and
 * applies the heal in m_5922_.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;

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
            // Exact float equality of m_21223_ and m_21233_ counts as full, and a full target is
            // refused without using the item.
            if (horse.m_21223_() == horse.m_21233_()) return InteractionResult.FAIL;
            horse.heal(this.heal, this.xp);
        } else {
            // Horses never reach this check, so they are accepted whatever their category.
            if (target.m_6095_().m_20674_() != MobCategory.CREATURE && !(target instanceof Player)) return InteractionResult.FAIL;
            if (target.m_21223_() == target.m_21233_()) return InteractionResult.FAIL;
            target.m_5634_(this.heal);
        }

        // One item is consumed only after a heal actually ran.
        stack.m_41774_(1);
        return InteractionResult.m_19078_(playerIn.m_9236_().f_46443_);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 20;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entityLiving) {
        // Unlike the target path, this neither awards xp nor checks health; m_7203_ does the
        // health check beforehand.
        entityLiving.m_5634_(this.heal);
        stack.m_41774_(1);
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // At full health the hand's stack is returned with m_19100_ and use never starts.
        if (player.m_21223_() == player.m_21233_()) return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
