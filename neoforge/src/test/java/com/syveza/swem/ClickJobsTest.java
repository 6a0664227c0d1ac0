package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.entity.horse.LegacySwemHorse;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

/**
 * What a player does through the launcher's lines: commands that give items, place and tame a
 * horse and turn the player to face it, then the mouse clicks on what is under the crosshair.
 */
class ClickJobsTest extends SwemGameTest {

    private static LegacySwemHorse summonedInFront() {
        game.handle("/tp 500 64 500 0 30");
        game.handle("/summon swem:swem_horse 500 64 502");
        return level.getEntitiesOfClass(LegacySwemHorse.class, player.getBoundingBox().inflate(4)).get(0);
    }

    @Test
    void aGivenBrushUsedOnASummonedTamedHorseRaisesItsAffinity() {
        LegacySwemHorse horse = summonedInFront();
        game.handle("/swem horse tame");
        game.handle("/give Dev swem:horse_brush");
        game.handle("use");
        assertEquals(5.0F, horse.progressionManager.getAffinityLeveling().write(new CompoundTag()).getFloat("XP"));
    }

    @Test
    void aGivenIronSwordHitsForASwordsDamage() {
        game.handle("/give @s swem:iron_sword");
        for (int i = 0; i < 20; i++) game.tick();
        LegacySwemHorse horse = summonedInFront();
        game.handle("attack");
        assertEquals(horse.getMaxHealth() - 6, horse.getHealth(), 1.0E-4F);
    }

    @Test
    void aGivenAmethystSwordKnocksTheHorseUnderTheCrosshairAway() {
        LegacySwemHorse horse = summonedInFront();
        game.handle("/give @s swem:amethyst_sword");
        game.handle("attack");
        assertTrue(horse.getHealth() < horse.getMaxHealth());
        assertTrue(horse.getDeltaMovement().z > 0.5, horse.getDeltaMovement().toString());
    }
}
