/*
 * Starts a test game, sends the serverbound tank-controls toggle and checks its effects: the
 * player's persistent swem:tank_controls flag reads true and exactly one matching chat message was
 * taken.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveza.swem.network.payloads.serverbound.SBToggleTankControls;

import java.util.List;

import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class PayloadTest {
    @Test
    void serverboundPayloadReachesItsHandler() {
        Launcher game = TestGame.start();
        try {
            PacketDistributor.sendToServer(new SBToggleTankControls());
            assertTrue(game.player.getPersistentData().getBoolean("swem:tank_controls"));
            assertEquals(List.of("Tank Controls have been toggled for SWEM horses."), game.takeMessages());
        } finally {
            game.stop();
        }
    }
}
