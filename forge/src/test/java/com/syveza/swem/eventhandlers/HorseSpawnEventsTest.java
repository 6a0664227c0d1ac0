/*
 * Checks that a horse wearing cloth armor stops natural monster spawns nearby. A bare
 * MONSTER-category type first has to pass the spawn rules ten blocks east of the player. Then a
 * horse is added at the player's position and given cloth horse armor through equipTack, and the
 * same check at the same spot must fail. The first check is needed: a spot that never allowed
 * spawns would make the last assertion pass for the wrong reason.
 */
package com.syveza.swem.eventhandlers;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class HorseSpawnEventsTest extends TestGame {
    /**
     * Built with createNothing and never spawned; it is only passed to checkSpawnRules, which sees
     * its MONSTER category.
     */
    private static final EntityType<Entity> MONSTER = EntityType.Builder.<Entity>createNothing(MobCategory.MONSTER).build("monster");

    @Test
    void noMonsterSpawnsNearAHorseInClothArmor() {
        BlockPos pos = player.blockPosition().east(10);
        assertTrue(SpawnPlacements.checkSpawnRules(MONSTER, level, MobSpawnType.NATURAL, pos, level.getRandom()));
        SWEMHorseEntity horse = EntitySetup.SWEM_HORSE_ENTITY.get().create(level);
        horse.setPos(player.getX(), player.getY(), player.getZ());
        level.addFreshEntity(horse);
        horse.equipTack(SoundSource.NEUTRAL, new ItemStack(ItemSetup.CLOTH_HORSE_ARMOR.get()), null);
        assertFalse(SpawnPlacements.checkSpawnRules(MONSTER, level, MobSpawnType.NATURAL, pos, level.getRandom()));
    }
}
