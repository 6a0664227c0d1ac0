/*
 * Tests two amethyst tools. After the bow's use consumes the action and use stops, the projectile
 * the player would fire must carry the NON_PICKUP component. A shield damaged past its maximum
 * must stay in hand, marked broken.
 */
package com.syveza.swem.item.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class AmethystBowEventsTest extends SwemGameTest {

    @Test
    void theBowDrawsWithoutArrowsAndShootsAFreeOne() {
        ItemStack bow = hold(new ItemStack(ItemSetup.AMETHYST_BOW.get()));
        assertTrue(bow.use(level, player, InteractionHand.MAIN_HAND).getResult().consumesAction());
        player.stopUsingItem();
        assertTrue(player.getProjectile(bow).has(DataComponentSetup.NON_PICKUP));
    }

    @Test
    void aShieldNearlyWornOutTakesAHeavyBlockAndStaysInHandBroken() {
        ItemStack shield = hold(new ItemStack(ItemSetup.AMETHYST_SHIELD.get()));
        // Damage is set 3 short of the maximum and then 5 more is added, 2 past the point where a
        // stack normally breaks.
        shield.setDamageValue(shield.getMaxDamage() - 3);
        shield.hurtAndBreak(5, player, EquipmentSlot.MAINHAND);
        assertTrue(player.getMainHandItem().is(ItemSetup.AMETHYST_SHIELD.get()));
        assertTrue(AmethystShield.isBroken(player.getMainHandItem()));
    }
}
