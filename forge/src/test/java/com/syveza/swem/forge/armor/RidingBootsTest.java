/*
 * Checks the effects of SWEM riding boots on the player. Worn boots add a step-height bonus that
 * swapping one pair for another does not stack, and boots held in the hand do not give it. Glow
 * boots add night vision. Copper boots add regeneration only once the player is starving and near
 * death. One tick passes after each change before it is checked.
 */
package com.syveza.swem.forge.armor;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class RidingBootsTest extends TestGame {

    @Test
    void ridingBootsStepUpWhileWornAndGlowBootsGiveNightVision() {
        // The base value is read first, so the test holds for any starting step height; the bonus
        // is 0.55 on top, within 1e-6.
        double step = player.getAttributeValue(Attributes.STEP_HEIGHT);
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemSetup.GLOW_RIDING_BOOTS.get()));
        ticks(1);
        assertEquals(step + 0.55, player.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6);
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        // Swapping straight from glow to leather boots with no bare tick between shows the old
        // bonus is replaced, not added again.
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemSetup.LEATHER_RIDING_BOOTS.get()));
        ticks(1);
        assertEquals(step + 0.55, player.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6, "one bonus for a swap of boots");
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        ticks(1);
        assertEquals(step, player.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6);
    }

    @Test
    void ridingBootsHeldInTheHandGiveNoStepUp() {
        double step = player.getAttributeValue(Attributes.STEP_HEIGHT);
        hold(new ItemStack(ItemSetup.LEATHER_RIDING_BOOTS.get()));
        ticks(1);
        assertEquals(step, player.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6);
        // The hand is emptied so later tests do not start holding boots.
        hold(ItemStack.EMPTY);
        ticks(1);
    }

    @Test
    void copperBootsRegenerateAStarvingPlayerNearDeath() {
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemSetup.COPPER_RIDING_BOOTS.get()));
        ticks(1);
        // At full food and health no regeneration is given, so the later effect is tied to the
        // starving, near-death state.
        assertFalse(player.hasEffect(MobEffects.REGENERATION));
        player.getFoodData().setFoodLevel(0);
        player.setHealth(1);
        ticks(1);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        // Boots, health and food are reset because the same player is used by other tests.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        player.setHealth(player.getMaxHealth());
        player.getFoodData().setFoodLevel(20);
    }
}
