/*
 * A static registry of the three keys FILM, MOD and ADMIN, each granting a fixed set of permission
 * nodes, looked up by id. The key constants register themselves when the class loads, and fromId
 * serves Key.CODEC when saved keys are decoded. hasPermission decides access by checking the
 * config switch, then a singleplayer level-4 bypass, then the player's key holder capability. The
 * command-source variant routes player sources through that check and lets non-player sources
 * pass.
 */
package com.syveza.swem.keys;

import com.syveza.swem.ModRef;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.setup.CapabilitySetup;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public class Keys
{

    /**
     * Filled only by register during static initialisation; it must be declared above the
     * constants, because static initialisers run in textual order.
     */
    private static final HashMap<ResourceLocation, Key> KEYS = new HashMap<>();

    public static final Key FILM = register(new Key(ModRef.res("film"), PermissionNodes.CAN_FILM));

    public static final Key MOD = register(new Key(ModRef.res("mod"), PermissionNodes.CAN_TAME, PermissionNodes.CAN_TACKUP, PermissionNodes.CAN_FRIEND, PermissionNodes.CAN_TRANSFER, PermissionNodes.CAN_ACCESS, PermissionNodes.CAN_RENAME,
            PermissionNodes.CAN_DISMOUNT, PermissionNodes.CAN_NEED, PermissionNodes.CAN_BREED));

    public static final Key ADMIN = register(new Key(ModRef.res("admin"), PermissionNodes.CAN_MODIFY, PermissionNodes.CAN_LEVEL, PermissionNodes.CAN_SUMMON));

    /**
     * Empty; calling it loads the class so the keys are registered before any id is decoded.
     */
    public static void init() {}

    public static boolean hasPermission(Player player, PermissionNode<?> perm) {
        // With key permissions switched off in the config, every player passes.
        if (!ServerConfig.enableKeyPermissions) return true;
        if (player instanceof ServerPlayer serverPlayer) {
            // On an integrated singleplayer server, a player with permission level 4 skips the key
            // check.
            if (serverPlayer.getServer().isSingleplayer()) {
                // We run a singleplayer integrated server.
                if (serverPlayer.hasPermissions(4)) {
                    return true;
                }
            }
        }
        IKeyHolder holder = player.getCapability(CapabilitySetup.KEY_HOLDER);
        // A player without the key holder capability has no permissions.
        return holder != null && holder.hasPermission(perm);
    }

    public static boolean hasPermission(CommandSourceStack src, PermissionNode<?> perm) {
        try {
            // Check if single player, ignore permission checks.
            if (src.getServer().isSingleplayer() && src.hasPermission(4)) {
                return true;
            }

            // Throws CommandSyntaxException when the source is not a player, which is caught
            // below.
            var player = src.getPlayerOrException();
            return hasPermission(player, perm);

        } catch (CommandSyntaxException ignored) {
        }

        // Not a player; assume this is the console, which may do anything.
        return true;
    }

    private static Key register(Key key) {
        KEYS.put(key.id(), key);
        return key;
    }

    public static Key fromId(ResourceLocation id) {
        // Returns null for ids that are not registered.
        return KEYS.get(id);
    }

    public static Set<String> getNames() {
        // Each id is rendered as its "namespace:path" string.
        return KEYS.keySet().stream().map(ResourceLocation::toString).collect(Collectors.toSet());
    }
}
