/*
 * Checks the amethyst armour perks on the shared test player: the chestplate cancels knockback
 * unless the server config turns perks off, the leggings spend experience to survive a deadly hit,
 * and the helmet grants water breathing. Each test equips one piece, and the after-each step
 * strips all three slots, turns perks back on and heals the player, so the next test starts from
 * the same state.
 */
package com.syveza.swem.armor;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AmethystArmorTest extends TestGame {

    @AfterEach
    void undress() {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS}) player.setItemSlot(slot, ItemStack.EMPTY);
        // The knockback test leaves this static config at true, which would otherwise carry into
        // every later test.
        ServerConfig.DISABLE_AMETHYST_PERKS.set(false);
        player.setHealth(player.getMaxHealth());
    }

    @Test
    void theChestplateTakesNoKnockbackUnlessPerksAreOff() {
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ItemSetup.AMETHYST_CHESTPLATE.get()));
        // Movement is zeroed first, so any push from knockback shows as a non-zero vector.
        player.setDeltaMovement(Vec3.ZERO);
        player.knockback(1.0, 1.0, 0.0);
        assertEquals(Vec3.ZERO, player.getDeltaMovement());
        ServerConfig.DISABLE_AMETHYST_PERKS.set(true);
        player.knockback(1.0, 1.0, 0.0);
        assertNotEquals(Vec3.ZERO, player.getDeltaMovement());
    }

    @Test
    void theLeggingsTradeExperienceForADeadlyHitWhenThereIsEnough() {
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ItemSetup.AMETHYST_LEGGINGS.get()));
        player.setHealth(4);
        // The test messages put the price at 40 experience per point of health short: 3 short
        // costs 120, so the 300 given falls to 180.
        player.giveExperiencePoints(300);
        player.hurt(player.damageSources().generic(), 7);
        assertEquals(6, player.getHealth());
        assertEquals(180, player.totalExperience, "3 health short costs 120");
        player.setHealth(4);
        // Here 6 short would cost 240, but only 180 is left, so the leggings do not step in and
        // health drops below 4.
        player.hurt(player.damageSources().generic(), 10);
        assertTrue(player.getHealth() < 4, "6 short would cost 240");
    }

    @Test
    void theLeggingsGiveNoExperienceForAHitThatLeavesUnderHalfAHeart() {
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ItemSetup.AMETHYST_LEGGINGS.get()));
        player.setHealth(4);
        int experience = player.totalExperience;
        // 3.75 damage on 4 health leaves 0.25, under half a heart, and the experience total must
        // stay as it was.
        player.hurt(player.damageSources().generic(), 3.75F);
        assertEquals(experience, player.totalExperience);
    }

    @Test
    void theHelmetGivesWaterBreathingWhileWorn() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemSetup.AMETHYST_HELMET.get()));
        // One tick runs because the effect is expected to appear during a tick, not at the moment
        // the helmet is equipped.
        ticks(1);
        assertTrue(player.hasEffect(MobEffects.WATER_BREATHING));
    }
}
