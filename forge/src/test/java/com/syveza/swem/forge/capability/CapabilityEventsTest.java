/*
 * Checks that a key added to a player's key-holder capability is still there after a server
 * respawn. The respawn builds a new ServerPlayer, so the key data has to be carried over to the
 * new player.
 */
package com.syveza.swem.forge.capability;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveza.swem.TestGame;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.CapabilitySetup;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CapabilityEventsTest extends TestGame {

    @Test
    void keysAreKeptWhenThePlayerRespawns() {
        player.getCapability(CapabilitySetup.KEY_HOLDER).orElseThrow(AssertionError::new).addKey(Keys.ADMIN);
        // respawn returns a fresh player object, and the key is read from that object rather than
        // from the old one.
        ServerPlayer respawned = game.server.getPlayerList().respawn(player, false);
        assertTrue(respawned.getCapability(CapabilitySetup.KEY_HOLDER).orElseThrow(AssertionError::new).hasKey(Keys.ADMIN));
    }
}
