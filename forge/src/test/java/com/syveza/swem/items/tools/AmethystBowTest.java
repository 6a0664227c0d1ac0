/*
 * Checks that the amethyst bow can be drawn while whole and refuses to draw at one point short of
 * its maximum damage. It also checks that the bow accepts the shining amethyst shard as repair
 * material and refuses a diamond.
 */
package com.syveza.swem.items.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class AmethystBowTest extends TestGame {

    @Test
    void aBrokenBowCannotBeDrawnAndOnlyAShardMendsIt() {
        // instabuild is switched on for the draws and reset at the end of the test.
        player.getAbilities().instabuild = true;
        ItemStack bow = hold(new ItemStack(ItemSetup.AMETHYST_BOW.get()));
        assertTrue(bow.use(level, player, InteractionHand.MAIN_HAND).getResult().consumesAction());
        // stopUsingItem ends the first draw before the second use is tried.
        player.stopUsingItem();
        // A damage of max - 1 leaves one point of durability, which is the state this test treats
        // as broken.
        bow.setDamageValue(bow.getMaxDamage() - 1);
        assertFalse(bow.use(level, player, InteractionHand.MAIN_HAND).getResult().consumesAction());
        assertTrue(bow.getItem().isValidRepairItem(bow, new ItemStack(ItemSetup.SHINING_AMETHYST_SHARD.get())));
        assertFalse(bow.getItem().isValidRepairItem(bow, new ItemStack(Items.DIAMOND)));
        player.getAbilities().instabuild = false;
    }
}
