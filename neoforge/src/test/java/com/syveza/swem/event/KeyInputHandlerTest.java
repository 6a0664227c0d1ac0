/*
 * Plays key presses through the game harness while the player rides a horse and checks how the
 * horse responds: gait keys and speed, the forward flag, jump, flight and the saddlebag key.
 * tackedAndRidden builds the shared setup, and clearFloor runs after every test to release the
 * held keys, dismount, remove the floor and close any screen, so no held key or block carries into
 * the next test.
 */
package com.syveza.swem.event;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.client.gui.screens.SaddlebagAndBedrollScreen;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.AbstractSwemHorse.Gait;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KeyInputHandlerTest extends SwemGameTest {

    /** A tacked-up horse of the player's, ridden, standing on a stone floor. */
    private static AbstractSwemHorse tackedAndRidden() {
        // The stone floor goes down before mounting, and the horse is then ticked up to 20 more
        // times until it is on the ground, so each test starts with the horse standing.
        floor(Blocks.STONE.defaultBlockState());
        AbstractSwemHorse horse = ridden();
        game.handle("/swem horse tackup");
        ticks(2);
        for (int i = 0; i < 20 && !horse.onGround(); i++) ticks(1);
        return horse;
    }

    private static void floor(BlockState state) {
        // A 41 by 41 layer, 20 blocks out each way, one block below the player's feet; clearFloor
        // reuses it with air.
        BlockPos under = BlockPos.containing(player.getX(), player.getY() - 1, player.getZ());
        for (BlockPos pos : BlockPos.betweenClosed(under.offset(-20, 0, -20), under.offset(20, 0, 20))) level.setBlockAndUpdate(pos, state);
    }

    @AfterEach
    void clearFloor() {
        for (String key : new String[] {"key.forward", "key.swem.horse.rise_flight", "key.jump"}) game.handle("release " + key);
        player.stopRiding();
        ticks(1);
        floor(Blocks.AIR.defaultBlockState());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void theSpeedKeyChangesTheGaitAndTheHorseMovesForward() {
        AbstractSwemHorse horse = tackedAndRidden();
        game.handle("hold key.forward");
        double z = horse.getZ();
        ticks(10);
        // Ten ticks of walk must cover more than one block along z, and ten ticks of trot more
        // than 1.2 times that: a walk of 1.5 blocks needs a trot of over 1.8.
        double walked = horse.getZ() - z;
        game.handle("press key.swem.horse.increment");
        ticks(1);
        assertEquals(Gait.TROT, horse.getGait());
        z = horse.getZ();
        ticks(10);
        assertTrue(walked > 1.0 && horse.getZ() - z > walked * 1.2, "walked " + walked + ", trotted " + (horse.getZ() - z));
        game.handle("press key.swem.horse.decrement");
        ticks(1);
        assertEquals(Gait.WALK, horse.getGait());
    }

    @Test
    void aHorseMountedWithTheForwardKeyStillHeldIsToldItMovesForwards() {
        AbstractSwemHorse first = tackedAndRidden();
        game.handle("hold key.forward");
        ticks(1);
        // The forward key stays held across the dismount, so the second horse, mounted with it
        // already down, must still get IS_MOVING_FORWARDS set.
        assertTrue(first.getEntityData().get(AbstractSwemHorse.IS_MOVING_FORWARDS));
        player.stopRiding();
        ticks(1);
        AbstractSwemHorse second = ridden();
        ticks(1);
        assertTrue(second.getEntityData().get(AbstractSwemHorse.IS_MOVING_FORWARDS));
    }

    @Test
    void theJumpKeyHeldAndReleasedMakesTheHorseJumpAndTheServerPlaysItsJump() {
        AbstractSwemHorse horse = tackedAndRidden();
        // Holding jump for 10 ticks and releasing must lift the horse more than half a block
        // within 3 ticks, and the synced JUMP_ANIM_TIMER shows the server played the jump.
        double ground = horse.getY();
        game.handle("hold key.jump");
        ticks(10);
        game.handle("release key.jump");
        ticks(3);
        assertTrue(horse.getY() > ground + 0.5, "at " + horse.getY() + " from " + ground);
        assertTrue(horse.getEntityData().get(AbstractSwemHorse.JUMP_ANIM_TIMER) > 0);
    }

    @Test
    void theFlightKeyLaunchesAWingedHorseThatRises() {
        AbstractSwemHorse horse = tackedAndRidden();
        game.handle("press key.swem.horse.toggle_flight");
        ticks(1);
        assertFalse(horse.isFlying(), "a coat without wings stays on the ground");
        // The coat is made winged with a tick before the second press; rise is then held for 40
        // ticks, which must gain more than 2 blocks.
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        ticks(1);
        double y = horse.getY();
        game.handle("press key.swem.horse.toggle_flight");
        game.handle("hold key.swem.horse.rise_flight");
        ticks(40);
        assertTrue(horse.isFlying());
        assertTrue(horse.getY() - y > 2.0, "rose " + (horse.getY() - y));
    }

    @Test
    void theSaddlebagKeyOpensTheSaddlebagScreen() {
        AbstractSwemHorse horse = tackedAndRidden();
        // The saddlebag goes into slot 7 a tick before the key press, and the screen that opens
        // must belong to this horse's menu.
        horse.getInventory().setItem(7, new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        ticks(1);
        game.handle("press key.swem.horse.toggle_saddlebag_and_bedroll");
        ticks(1);
        SaddlebagAndBedrollScreen screen = assertInstanceOf(SaddlebagAndBedrollScreen.class, Minecraft.getInstance().screen);
        assertEquals(horse.getId(), screen.getMenu().horse.getId());
    }
}
