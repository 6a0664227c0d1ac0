/*
 * Keeps the fixed keys in a static id-to-key map that fills as the class loads, and resolves keys
 * by id or lists their names. The hasPermission checks grant outright when m_129792_ passes
 * together with permission level 4, and otherwise ask the player's KEY_HOLDER capability. The
 * command-source variant delegates to the player variant.
 */
package com.syveza.swem.forge.keys;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.registry.CapabilitySetup;
import com.syveza.swem.forge.util.PermissionNodes;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class Keys {

    /**
     * This map must stay above the key constants because static fields initialise in source order,
     * and register would otherwise meet a null map.
     */
    private static final HashMap<ResourceLocation, Key> KEYS = new HashMap<>();


    /**
     * Key granting the filming permission
     */
    public static final Key FILM = register(new Key(ModRef.res("film"), PermissionNodes.CAN_FILM));

    /**
     * Key granting the horse modification permissions
     */
    public static final Key MOD = register(new Key(ModRef.res("mod"), PermissionNodes.CAN_TAME, PermissionNodes.CAN_TACKUP, PermissionNodes.CAN_FRIEND, PermissionNodes.CAN_TRANSFER, PermissionNodes.CAN_ACCESS, PermissionNodes.CAN_RENAME, PermissionNodes.CAN_DISMOUNT, PermissionNodes.CAN_NEED, PermissionNodes.CAN_BREED));

    // ADMIN KEY
    public static final Key ADMIN = register(new Key(ModRef.res("admin"), PermissionNodes.CAN_MODIFY, PermissionNodes.CAN_LEVEL));

    public static void init() {
        // Loading the class registers the keys above.
    }

    public static boolean hasPermission(Player player, PermissionNode<?> perm) {
        if (player instanceof ServerPlayer sPlayer) {
            if (sPlayer.m_20194_().m_129792_() && sPlayer.m_20310_(4)) return true;
        }
        // A player without the capability gets false from orElse.
        return player.getCapability(CapabilitySetup.KEY_HOLDER).map(holder -> holder.hasPermission(perm)).orElse(false);
    }

    public static boolean hasPermission(CommandSourceStack src, PermissionNode<?> perm) {
        try {
            // && binds tighter than ||, so the level-4 server check runs first and the player
            // lookup only runs if it fails.
            return src.m_81377_().m_129792_() && src.m_6761_(4) || hasPermission(src.m_81375_(), perm);
        } catch (CommandSyntaxException e) {
            // If m_81375_ throws, the permission is granted.
            return true;
        }
    }

    private static Key register(Key key) {
        // Registering the same id twice keeps only the later key.
        KEYS.put(key.id, key);
        return key;
    }

    public static Key fromId(ResourceLocation id) {
        // An unknown id gives null.
        return KEYS.get(id);
    }

    public static Set<String> getNames() {
        return KEYS.keySet().stream().map(ResourceLocation::toString).collect(Collectors.toSet());
    }
}
