/*
 * Tests the lifesteal of netherite riding boots. With the boots on and health set to 10, the
 * player hits a horse, and health must rise by ServerConfig.lifesteal times the damage dealt,
 * counting the damage only up to the health the target had. The boots come off before the
 * assertions, and health is refilled only when they pass.
 */
package com.syveza.swem.item.armor;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class NetheriteRidingBootsEventsTest extends SwemGameTest {

    @Test
    void aPlayerInNetheriteBootsHealsFromTheDamageDealt() {
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemSetup.NETHERITE_RIDING_BOOTS.get()));
        player.setHealth(10.0F);
        horse().hurt(player.damageSources().playerAttack(player), 4.0F);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertTrue(ServerConfig.lifesteal > 0.0F);
        // With a lifesteal of 0.5, for example, the 4-point hit takes the player from 10 to 12.
        assertEquals(10.0F + 4.0F * ServerConfig.lifesteal, player.getHealth(), 1.0E-4F);
        player.setHealth(player.getMaxHealth());
    }

    @Test
    void aKillingBlowHealsByTheHealthTheTargetHad() {
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemSetup.NETHERITE_RIDING_BOOTS.get()));
        player.setHealth(10.0F);
        LivingEntity target = horse();
        target.setHealth(2.0F);
        target.hurt(player.damageSources().playerAttack(player), 4.0F);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // The horse had only 2 health, so 2 is multiplied and not the 4 of the hit.
        assertEquals(10.0F + 2.0F * ServerConfig.lifesteal, player.getHealth(), 1.0E-4F);
        player.setHealth(player.getMaxHealth());
    }
}
