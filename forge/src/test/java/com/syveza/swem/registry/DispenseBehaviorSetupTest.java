/*
 * Fires tack stacks from a dispenser state built in code at the player's position, to check the
 * dispenser behaviour registered for tack items. A saddle with no blanket under it is not fitted
 * and is thrown out, which leaves the stack empty. A stack of two bridles fits one bridle and
 * keeps the other. Once a blanket is on the horse, a saddle fits.
 */
package com.syveza.swem.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class DispenseBehaviorSetupTest extends TestGame {

    /** A dispenser facing east at the player's feet fires the stack, as the game does on a redstone pulse. */
    private static void dispense(ItemStack stack) {
        // The dispenser state is only a carrier for FACING and is never placed in the level.
        BlockState dispenser = new DispenserBlock(BlockBehaviour.Properties.of()).defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        BlockSource source = new BlockSource(level, player.blockPosition(), dispenser);
        // Looks up the behaviour registered for the item and calls it directly, with no block tick
        // involved.
        DispenserBlock.DISPENSER_REGISTRY.get(stack.getItem()).dispense(source, stack);
    }

    @Test
    void aDispenserFitsTackOntoTheHorseInFrontOfItAsTheTackRulesAllow() {
        // The assertions rely on this horse being where the east-facing dispenser fires.
        SWEMHorseEntity horse = horse();
        ItemStack saddle = new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get());
        dispense(saddle);
        assertFalse(horse.hasSaddle(), "no blanket under it");
        assertTrue(saddle.isEmpty(), "thrown out as a plain item");
        ItemStack bridles = new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get(), 2);
        dispense(bridles);
        assertTrue(horse.hasBridle());
        assertEquals(1, bridles.getCount());
        // The blanket is fitted by hand so that the next saddle meets the tack rule.
        horse.equipTack(new ItemStack(ItemSetup.ADVENTURE_BLANKET.get()), player);
        dispense(new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        assertTrue(horse.hasSaddle());
    }
}
