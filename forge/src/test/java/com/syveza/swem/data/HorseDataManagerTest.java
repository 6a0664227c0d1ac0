/*
 * Checks that a named horse of the player's still appears in the owned list after the game is
 * stopped and started again, so the horse records outlast a save and reload of the world.
 */
package com.syveza.swem.data;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class HorseDataManagerTest extends TestGame {

    @Test
    void theOwnedHorsesOfAWorldAreKeptWhenItIsSavedAndLoadedAgain() {
        SWEMHorseEntity horse = horse();
        horse.setCustomName(Component.literal("Marlow"));
        ticks(1);
        game.stop();
        // The shared static game, level and player are replaced, so TestGame's after-each and
        // after-all steps act on the restarted game.
        game = Launcher.start();
        level = game.level;
        player = game.player;
        String list = String.join("\n", game.handle("/swemlite horse owned list"));
        assertTrue(list.startsWith("Dev owns ") && list.contains("\n - Marlow"), list);
    }
}
