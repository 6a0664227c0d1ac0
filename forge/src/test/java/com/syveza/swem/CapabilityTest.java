/*
 * Starts one game and gives its player an admin key through the key-holder capability. It then
 * posts a death clone event onto a new player object and expects the key there. It also checks
 * that the mod's summon node answers for the original player, and stops the game at the end.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.CapabilitySetup;
import com.syveza.swem.util.PermissionNodes;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.server.permission.PermissionAPI;
import org.junit.jupiter.api.Test;

class CapabilityTest {
    @Test
    void playerHoldsKeysKeptOnRespawnAndNodesAreRegistered() {
        Launcher game = TestGame.start();
        IKeyHolder holder = game.player.getCapability(CapabilitySetup.KEY_HOLDER).orElseThrow(AssertionError::new);
        holder.addKey(Keys.ADMIN);
        // A separate ServerPlayer with the same game profile acts as the respawned player, so the
        // key can reach it only through the clone handling.
        ServerPlayer respawned = new ServerPlayer(game.server, game.level, game.player.getGameProfile());
        // The final true marks the clone as following a death rather than a return from the End.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, game.player, true));
        assertTrue(respawned.getCapability(CapabilitySetup.KEY_HOLDER).orElseThrow(AssertionError::new).hasKey(Keys.ADMIN));
        // Querying a node nobody registered throws; the mod's nodes were gathered at server start.
        assertTrue(PermissionAPI.getPermission(game.player, PermissionNodes.CAN_SUMMON));
        game.stop();
    }
}
