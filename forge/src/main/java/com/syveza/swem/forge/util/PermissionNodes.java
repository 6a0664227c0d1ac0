/*
 * Declares the mod's boolean permission nodes under the "swem" namespace and collects them in a
 * map keyed by node name. Each node's default resolver grants only when the player is non-null,
 * the current server's m_6846_ list answers m_11303_ for the player's m_36316_, and
 * Keys.hasPermission also agrees for that same node. Registration happens as the static fields
 * initialize, in declaration order, so NODES is filled once the class is loaded.
 */
package com.syveza.swem.forge.util;

import com.syveza.swem.forge.keys.Keys;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

public class PermissionNodes {
    /**
     * Keyed by getNodeName; a second node with the same name would replace the earlier entry.
     */
    public static final HashMap<String, PermissionNode<?>> NODES = new HashMap<>();

    /**
     * The lambda reads PermissionNodes.CAN_FRIEND only when the resolver runs, by which time the
     * field holds the registered node; the qualified name is what lets an initializer refer to its
     * own field. The same pattern holds for every node below.
     */
    public static final PermissionNode<Boolean> CAN_FRIEND = register(new PermissionNode<>("swem", "can_friend", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_FRIEND)));
    public static final PermissionNode<Boolean> CAN_TRANSFER = register(new PermissionNode<>("swem", "can_transfer", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TRANSFER)));
    public static final PermissionNode<Boolean> CAN_DISMOUNT = register(new PermissionNode<>("swem", "can_dismount", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_DISMOUNT)));
    public static final PermissionNode<Boolean> CAN_FILM = register(new PermissionNode<>("swem", "can_film", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_FILM)));
    public static final PermissionNode<Boolean> CAN_TAME = register(new PermissionNode<>("swem", "can_tame", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TAME)));
    public static final PermissionNode<Boolean> CAN_TACKUP = register(new PermissionNode<>("swem", "can_tackup", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TACKUP)));
    public static final PermissionNode<Boolean> CAN_ACCESS = register(new PermissionNode<>("swem", "can_access", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_ACCESS)));
    public static final PermissionNode<Boolean> CAN_RENAME = register(new PermissionNode<>("swem", "can_rename", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_RENAME)));
    public static final PermissionNode<Boolean> CAN_MODIFY = register(new PermissionNode<>("swem", "can_modify", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_MODIFY)));
    public static final PermissionNode<Boolean> CAN_LEVEL = register(new PermissionNode<>("swem", "can_level", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_LEVEL)));
    public static final PermissionNode<Boolean> CAN_NEED = register(new PermissionNode<>("swem", "can_need", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_NEED)));

    /**
     * The node name here is "horse.reset.cooldown", so NODES lists this node under that name
     * rather than one following the can_ pattern.
     */
    public static final PermissionNode<Boolean> CAN_BREED = register(new PermissionNode<>("swem", "horse.reset.cooldown", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_BREED)));

    /**
     * Returns its argument so each field can be registered and assigned in one expression.
     */
    private static <T> PermissionNode<T> register(PermissionNode<T> node) {
        NODES.put(node.getNodeName(), node);
        return node;
    }

    private static boolean isOp(@Nullable ServerPlayer player) {
        // A null player is denied, which makes every node's default false for it.
        if (player == null) return false;

        // Looks the server up on each call, so it depends on a server being current when a
        // permission is resolved.
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(player.m_36316_());
    }
}
