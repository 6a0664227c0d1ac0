/*
 * Instantly kills a struck non-player entity whose category passes m_21609_, on the side where
 * f_46443_ is false. Everything else falls back to the base left-click handling. The enchanting
 * table offers it only Enchantments.f_44982_.
 */
package com.syveza.swem.forge.items;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class MercyBlade extends Item {

    public MercyBlade(Properties properties) {
        super(properties);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (entity.m_6095_().m_20674_().m_21609_() && !player.m_9236_().f_46443_ && !(entity instanceof Player)) {
            // m_20225_(true) is set before m_6074_, and returning true stops the normal attack
            // handling.
            entity.m_20225_(true);
            entity.m_6074_();
            return true;
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // The allowed set is rebuilt on each call and holds that single enchantment.
        Set<Enchantment> allowed = ImmutableSet.of(Enchantments.f_44982_);
        return allowed.contains(enchantment);
    }
}
