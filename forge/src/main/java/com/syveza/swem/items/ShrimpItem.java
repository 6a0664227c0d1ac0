/*
 * For each m_6883_ call on the server with a Player holder whose UUID string is not one of two
 * listed values, summons a named lightning bolt at the holder's position when the level's m_46467_
 * value is a multiple of 40. The superclass method runs afterward in every case.
 */
package com.syveza.swem.items;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShrimpItem extends Item {
    public ShrimpItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pItemSlot, boolean pIsSelected) {
        // Strikes the holding player with lightning every 40 ticks, except the two listed players
        if (!pEntity.m_20149_().equals("00000000-0000-4000-8000-000000000001") && !pEntity.m_20149_().equals("00000000-0000-4000-8000-000000000002")) {
            if (!pLevel.f_46443_ && pEntity instanceof Player) {
                // Keyed to the level's m_46467_ value rather than a per-holder count, so all
                // holders are struck on the same calls and a holder who picks the item up
                // mid-cycle waits less than 40.
                if (pLevel.m_46467_() % 40 == 0) {
                    ServerLevel level = (ServerLevel) pLevel;
                    LightningBolt bolt = EntityType.f_20465_.m_262496_(level, pEntity.m_20183_(), MobSpawnType.TRIGGERED);
                    bolt.m_6593_(Component.m_237113_("Marlow's candy"));
                    pEntity.m_8038_(level, bolt);
                }
            }
        }

        // Runs for every holder, including the two excluded ones, and for client-side calls.
        super.m_6883_(pStack, pLevel, pEntity, pItemSlot, pIsSelected);
    }
}
