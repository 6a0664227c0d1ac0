/*
 * Declares the mod's boolean permission nodes and records each one in a name-keyed map as it is
 * created. Each node's default resolver grants the permission only when the player is present, is
 * a server operator, and Keys.hasPermission also approves that same node; a permission handler can
 * still override these defaults. Static fields initialise in textual order, so the map exists
 * before the first register call runs.
 */
package com.syveza.swem.util;

import com.syveza.swem.keys.Keys;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;
import net.neoforged.neoforge.server.permission.nodes.PermissionTypes;

public class PermissionNodes {

    /**
     * Keyed by getNodeName(), so a second node with the same name replaces the earlier entry. It
     * must stay declared above the node fields, or register would run while it is still null.
     */
    public static final HashMap<String, PermissionNode<?>> NODES = new HashMap<>();


    /**
     * The resolver reads PermissionNodes.CAN_FRIEND only when it is called, after the field has
     * been assigned, so the self-reference is set by then. Both checks must pass: an operator
     * without the key permission, or a non-operator with it, resolves to false.
     */
    public static final PermissionNode<Boolean> CAN_FRIEND = register(new PermissionNode<>("swem", "can_friend", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> PermissionNodes.isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_FRIEND))));
    public static final PermissionNode<Boolean> CAN_TRANSFER = register(new PermissionNode<>("swem", "can_transfer", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TRANSFER))));
    public static final PermissionNode<Boolean> CAN_DISMOUNT = register(new PermissionNode<>("swem", "can_dismount", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_DISMOUNT))));
    public static final PermissionNode<Boolean> CAN_FILM = register(new PermissionNode<>("swem", "can_film", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_FILM))));
    public static final PermissionNode<Boolean> CAN_TAME = register(new PermissionNode<>("swem", "can_tame", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TAME))));
    public static final PermissionNode<Boolean> CAN_TACKUP = register(new PermissionNode<>("swem", "can_tackup", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TACKUP))));
    public static final PermissionNode<Boolean> CAN_ACCESS = register(new PermissionNode<>("swem", "can_access", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_ACCESS))));
    public static final PermissionNode<Boolean> CAN_RENAME = register(new PermissionNode<>("swem", "can_rename", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_RENAME))));
    public static final PermissionNode<Boolean> CAN_MODIFY = register(new PermissionNode<>("swem", "can_modify", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_MODIFY))));
    public static final PermissionNode<Boolean> CAN_LEVEL = register(new PermissionNode<>("swem", "can_level", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_LEVEL))));
    public static final PermissionNode<Boolean> CAN_NEED = register(new PermissionNode<>("swem", "can_need", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_NEED))));
    public static final PermissionNode<Boolean> CAN_SUMMON = register(new PermissionNode<>("swem", "can_summon", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_SUMMON))));
    /**
     * Registered under the path horse.reset.cooldown rather than a can_ name, so lookups in NODES
     * for this node must use that path.
     */
    public static final PermissionNode<Boolean> CAN_BREED = register(new PermissionNode<>("swem", "horse.reset.cooldown", PermissionTypes.BOOLEAN, ((player, playerUUID, context) -> isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_BREED))));

    /**
     * Returns the same node so each field can register and assign in one expression.
     */
    private static <T> PermissionNode<T> register(PermissionNode<T> node) {
        NODES.put(node.getNodeName(), node);
        return node;
    }

    /**
     * A null player is never treated as an operator. Otherwise the running server's operator list
     * decides, so this must only be called while a server exists.
     */
    private static boolean isOp(@Nullable ServerPlayer player) {
        if (player == null) return false;
        return ServerLifecycleHooks.getCurrentServer().getPlayerList().isOp(player.getGameProfile());
    }

}
