/*
 * Drives a ridden SWEM horse through client key bindings and checks how the horse responds. Each
 * test starts from tacked, which lays a fresh stone strip, seats the player on a new horse and
 * runs a tackup command. It then sends hold, release or press commands through game.handle and
 * lets ticks pass between steps. forward measures the distance covered in ten ticks of the forward
 * key. Tests compare those distances across gaits and speed levels, never against fixed values.
 */
package com.syveza.swem.eventhandlers;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.client.gui.screens.SaddlebagAndBedrollScreen;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase.Gait;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class KeyInputHandlerTest extends TestGame {

    /**
     * Counts calls to tacked, so each new horse starts ten blocks further east on a floor of its
     * own.
     */
    private static int x;

    /**
     * The player on a new horse of theirs on a stone floor, facing south, the horse dressed by the
     * tackup command before the client first sees it.
     */
    private static SWEMHorseEntity tacked(String tackup) {
        // With x at 0, 1, 2 the start lies at x -200, -190, -180, all at y 64 and z -200.
        BlockPos start = new BlockPos(-200 + 10 * x++, 64, -200);
        // Lays a stone strip 3 wide and 14 long at y 63, from z -201 to -188, running south of the
        // start so ten ticks at a canter stay on the floor.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 12; dz++) level.setBlockAndUpdate(start.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
        player.teleportTo(start.getX() + 0.5, start.getY(), start.getZ() + 0.5);
        // Yaw 0 faces south (+z), along the strip.
        player.setYRot(0.0F);
        SWEMHorseEntity horse = horse();
        horse.setPos(player.getX(), player.getY(), player.getZ());
        // Riding is forced with true; the two ticks after the tackup command pass before any key
        // is sent.
        player.startRiding(horse, true);
        game.handle(tackup);
        ticks(2);
        return horse;
    }

    /**
     * One tick after each press, so the key is processed before the next press or assertion.
     */
    private static void press(String key) {
        game.handle("press " + key);
        ticks(1);
    }

    @Test
    void theIncrementKeyPressedTwiceBringsTheHorseToACanterAtWhichItMovesFasterThanAtAWalk() {
        SWEMHorseEntity horse = tacked("/swemlite horse tackup");
        double walk = forward(horse);
        press("key.swem.horse.increment");
        press("key.swem.horse.increment");
        assertEquals(Gait.CANTER, horse.getGait());
        double canter = forward(horse);
        // The walk must exceed half a block, so a horse that does not move fails; the canter must
        // beat it by half again, e.g. a walk of 1.0 needs a canter above 1.5.
        assertTrue(walk > 0.5 && canter > 1.5 * walk, "walk " + walk + ", canter " + canter);
    }

    @Test
    void aHorseOfAHigherSpeedLevelWalksFartherUnderItsRider() {
        // The baseline comes from a separate fresh horse, so both measurements start from the same
        // gait on a fresh floor.
        double levelZero = forward(tacked("/swemlite horse tackup"));
        SWEMHorseEntity horse = tacked("/swemlite horse tackup");
        // The level is set directly, then levelUpSpeed is called and a tick passes before the
        // horse is measured.
        horse.progressionManager.getSpeedLeveling().setLevel(4);
        horse.levelUpSpeed();
        ticks(1);
        double levelFour = forward(horse);
        // Level four must be at least 30 percent farther: a level-zero walk of 1.0 needs more than
        // 1.3.
        assertTrue(levelFour > 1.3 * levelZero, "level 0 " + levelZero + ", level 4 " + levelFour);
    }

    /** How far the rider's forward key takes the horse in ten ticks. */
    private static double forward(SWEMHorseEntity horse) {
        Vec3 start = horse.position();
        game.handle("hold key.forward");
        ticks(10);
        game.handle("release key.forward");
        // Straight-line distance from the start, so sideways drift counts too.
        return horse.position().distanceTo(start);
    }

    @Test
    void theJumpKeyHeldAndReleasedMakesTheHorseJumpAndTheServerPlaysItsJump() {
        SWEMHorseEntity horse = tacked("/swemlite horse tackup");
        double ground = horse.getY();
        // The jump key is held for ten ticks, then three ticks pass after release before the
        // height is read.
        game.handle("hold key.jump");
        ticks(10);
        game.handle("release key.jump");
        ticks(3);
        assertTrue(horse.getY() > ground + 0.5, "at " + horse.getY() + " from " + ground);
        // A positive JUMP_ANIM_TIMER in the entity data shows the jump was registered, not only
        // the movement.
        assertTrue(horse.getEntityData().get(SWEMHorseEntityBase.JUMP_ANIM_TIMER) > 0);
    }

    @Test
    void theFlightKeyLaunchesAWingedHorseThatThenRises() {
        SWEMHorseEntity horse = tacked("/swemlite horse tackup adventure");
        // The adventure tackup and the SWIFT_WIND_SHE_RA coat are both in place before the flight
        // key; one tick passes so the coat change applies before the ground height is read.
        horse.getCoatBehavior().set(BaseCoats.SWIFT_WIND_SHE_RA);
        ticks(1);
        double ground = horse.getY();
        press("key.swem.horse.toggle_flight");
        assertTrue(horse.isFlying());
        ticks(20);
        // Twenty ticks after launch the horse must be more than two blocks above where it stood.
        assertTrue(horse.getY() > ground + 2, "at " + horse.getY());
    }

    @Test
    void theSaddlebagKeyOpensTheSaddlebagScreen() {
        SWEMHorseEntity horse = tacked("/swemlite horse tackup");
        // Saddle bags are put in the SADDLE_BAG slot through insertAndSyncItem before the key is
        // pressed.
        horse.insertAndSyncItem(TackType.SADDLE_BAG.getSlot(), new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        press("key.swem.horse.toggle_saddlebag_and_bedroll");
        assertInstanceOf(SaddlebagAndBedrollScreen.class, Minecraft.getInstance().screen);
    }
}
