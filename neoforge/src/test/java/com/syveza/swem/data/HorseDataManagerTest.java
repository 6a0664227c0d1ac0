/*
 * Checks that tamed horse records are written to disk when the level is saved and can be read
 * back, and that a horse's death removes it from its owner's records. A save event is posted to
 * write the data. A second, separate HorseDataManager then loads the files and is compared with
 * the live horse. The death check reads the live manager held by CommonEventHandler.
 */
package com.syveza.swem.data;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.event.CommonEventHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import org.junit.jupiter.api.Test;

class HorseDataManagerTest extends SwemGameTest {

    @Test
    void tamedHorsesAreSavedWithTheWorldLoadedBackAndLeaveTheListWhenDead() throws Exception {
        AbstractSwemHorse horse = horse();
        horse.setCustomName(Component.literal("Pegasus"));
        horse.progressionManager.getJumpLeveling().setLevel(3);
        // Posting the level save event is what writes the horse data to disk for the reload below.
        NeoForge.EVENT_BUS.post(new LevelEvent.Save(level));

        // A new manager reads the swem folder under the world root, so the values come from the
        // files and not from memory.
        HorseDataManager loaded = new HorseDataManager(game.server.getWorldPath(LevelResource.ROOT).resolve("swem"));
        loaded.load();
        HorseDataElement data = loaded.getHorseData(horse.getUUID());
        assertEquals("Pegasus", data.getName());
        assertEquals(player.getUUID(), data.getOwnerId());
        assertEquals(horse.position(), data.getPosition());
        // Progression is stored per leveling as a compound, so jump level 3 sits under Jump then
        // Level.
        assertEquals(3, data.progressionData.getCompound("Jump").getInt("Level"));
        assertTrue(loaded.getHorsesBelongingTo(player.getUUID()).stream().anyMatch(d -> d.getHorseId().equals(horse.getUUID())));

        horse.die(horse.damageSources().generic());
        // After death, the live manager, not the reloaded copy, must no longer list the horse
        // under its owner.
        assertFalse(CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(player.getUUID()).stream().anyMatch(d -> d.getHorseId().equals(horse.getUUID())));
    }
}
