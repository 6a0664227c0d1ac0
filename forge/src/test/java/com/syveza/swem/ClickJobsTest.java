/*
 * Drives the game only through text lines handed to the inherited game object: slash commands plus
 * the words "use" and "attack". It then reads results straight from the shared level and player.
 * Most tests teleport with a yaw and pitch chosen so the crosshair meets the block or entity they
 * placed.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/**
 * What a player does through the launcher's lines: commands that give items, place blocks and
 * horses and turn the player, then the mouse clicks on what is under the crosshair.
 */
class ClickJobsTest extends TestGame {

    @Test
    void aGivenMedicalItemUsedOnASummonedHorseHealsIt() {
        // Yaw 0 faces south, toward increasing z, and pitch 30 tilts the view down onto the horse
        // summoned two blocks ahead.
        game.handle("/tp -500 64 -500 0 30");
        game.handle("/summon swem:swem_horse -500 64 -498");
        // The test takes the first horse found within four blocks of the player as the one just
        // summoned.
        SWEMHorseEntity horse = level.getEntitiesOfClass(SWEMHorseEntity.class, player.getBoundingBox().inflate(4)).get(0);
        // Ten points below full; the check below expects five below, so one use of the medical
        // item heals five.
        horse.setHealth(horse.getMaxHealth() - 10);
        game.handle("/give @s swem:medical 2");
        game.handle("use");
        assertEquals(horse.getMaxHealth() - 5, horse.getHealth(), 1.0E-4F);
        // Two were given and one is spent on the horse.
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void aGivenIronSwordHitsForASwordsDamage() {
        game.handle("/tp -530 64 -530 0 30");
        game.handle("/give @s swem:iron_sword");
        // The ticks run before the attack so the attack cooldown has time to refill and the hit is
        // not weakened.
        for (int i = 0; i < 20; i++) game.tick();
        game.handle("/summon swem:swem_horse -530 64 -528");
        SWEMHorseEntity horse = level.getEntitiesOfClass(SWEMHorseEntity.class, player.getBoundingBox().inflate(4)).get(0);
        game.handle("attack");
        // The horse should lose six health from one full hit with this sword.
        assertEquals(horse.getMaxHealth() - 6, horse.getHealth(), 1.0E-4F);
    }

    @Test
    void aGivenCowboyHatIsPutOnTheFloorAndBreaksBackIntoTheHat() {
        // Pitch 60 aims down at the top face of the stone set one block ahead and one below the
        // feet, where "use" puts the hat.
        game.handle("/tp -510 64 -510 0 60");
        game.handle("/setblock -510 63 -509 minecraft:stone");
        // Gives by the name Dev rather than @s; the test relies on the inherited player being
        // named Dev, as the dismount below also does.
        game.handle("/give Dev swem:hat_cowboy");
        game.handle("use");
        BlockPos hat = new BlockPos(-510, 64, -509);
        assertTrue(level.getBlockState(hat).is(BlockSetup.COWBOY_HAT.get()));
        assertTrue(player.getMainHandItem().isEmpty());
        // Attacking the placed hat must break it and drop the hat item within a block of where it
        // stood.
        game.handle("attack");
        assertTrue(level.getBlockState(hat).isAir());
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(hat).inflate(1)).stream().anyMatch(e -> e.getItem().is(ItemSetup.COWBOY_HAT.get())));
    }

    @Test
    void theRideCommandMountsTheNearestSummonedHorseAndDismounts() {
        game.handle("/tp -520 64 -520");
        // The horses stand six and ten blocks south. Summon centres whole-number x and z, so the
        // nearer one sits at z -515.5, the value checked below.
        game.handle("/summon swem:swem_horse -520 64 -510");
        game.handle("/summon swem:swem_horse -520 64 -516");
        // The nearest sort with limit 1 picks that nearer horse.
        game.handle("/ride @s mount @e[type=swem:swem_horse,limit=1,sort=nearest]");
        assertInstanceOf(SWEMHorseEntity.class, player.getVehicle());
        assertEquals(-515.5, player.getVehicle().getZ(), 1.0E-6);
        game.handle("/ride Dev dismount");
        assertNull(player.getVehicle());
    }

    @Test
    void aSpigotNearABlockOWaterMixesTheHeldStarWormGoopIntoPaintFiller() {
        // Clearing first leaves the main hand free for the goop, so the count check below reads
        // the goop stack.
        game.handle("/clear");
        game.handle("/tp -530 64 -530 0 45");
        // The water block is three blocks from the spigot on x and two on z. The test relies on
        // the spigot reaching water at that distance.
        game.handle("/setblock -530 64 -529 swem:spigot");
        game.handle("/setblock -527 64 -527 swem:block_o_water");
        game.handle("/give @s swem:star_worm_goop 2");
        game.handle("use");
        // One of the two goop is spent, and two paint filler are expected in return.
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.getInventory().contains(new ItemStack(ItemSetup.PAINT_FILLER.get(), 2)));
    }
}
