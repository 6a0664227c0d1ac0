/*
 * Declares the mod's boolean permission nodes under the "swem" id and records each one in NODES
 * through register. Every node's default resolver grants access only when isOp confirms that the
 * player is an operator on the running server and Keys.hasPermission also agrees for that same
 * node. Both checks must pass, and a null player is refused before Keys is consulted. Node names
 * mostly mirror the field names, but CAN_BREED is registered as "horse.reset.cooldown".
 */
package com.syveza.swem.util;

import com.syveza.swem.keys.Keys;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

public class PermissionNodes {

	/**
	 * Must stay declared above every node field: static initializers run top to bottom, and
	 * register writes into this map while those fields are being set.
	 */
	public static final HashMap<String, PermissionNode<?>> NODES = new HashMap<>();

	/**
	 * The lambda can refer to CAN_FRIEND itself because it only runs when the node is resolved,
	 * after the field has been assigned.
	 */
	public static final PermissionNode<Boolean> CAN_FRIEND = register(new PermissionNode<>(
			"swem", "can_friend", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				// The && short-circuits, so Keys.hasPermission is reached only for operators.
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_FRIEND));
			})
	));

	public static final PermissionNode<Boolean> CAN_TRANSFER = register(new PermissionNode<>(
			"swem", "can_transfer", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TRANSFER));
			})
	));

	public static final PermissionNode<Boolean> CAN_DISMOUNT = register(new PermissionNode<>(
			"swem", "can_dismount", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_DISMOUNT));
			})
	));

	public static final PermissionNode<Boolean> CAN_FILM = register(new PermissionNode<>(
			"swem", "can_film", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_FILM));
			})
	));

	public static final PermissionNode<Boolean> CAN_TAME = register(new PermissionNode<>(
			"swem", "can_tame", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TAME));
			})
	));

	public static final PermissionNode<Boolean> CAN_TACKUP = register(new PermissionNode<>(
			"swem", "can_tackup", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_TACKUP));
			})
	));

	public static final PermissionNode<Boolean> CAN_ACCESS = register(new PermissionNode<>(
			"swem", "can_access", PermissionTypes.BOOLEAN,
			((player, playerUUID, context) -> {
				return (isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_ACCESS));
			})
	));

	public static final PermissionNode<Boolean> CAN_RENAME = register(new PermissionNode<>(
			"swem", "can_rename", PermissionTypes.BOOLEAN,
			((player, uuid, context) -> {
				return(isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_RENAME));
			})
	));

	public static final PermissionNode<Boolean> CAN_MODIFY = register(new PermissionNode<>(
			"swem", "can_modify", PermissionTypes.BOOLEAN,
			((player, uuid, context) -> {
				return(isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_MODIFY));
			})
	));

	public static final PermissionNode<Boolean> CAN_LEVEL = register(new PermissionNode<>(
			"swem", "can_level", PermissionTypes.BOOLEAN,
			((player, uuid, context) -> {
				return(isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_LEVEL));
			})
	));

	public static final PermissionNode<Boolean> CAN_NEED = register(new PermissionNode<>(
			"swem", "can_need", PermissionTypes.BOOLEAN,
			((player, uuid, context) -> {
				return(isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_NEED));
			})
	));

	public static final PermissionNode<Boolean> CAN_SUMMON = register(new PermissionNode<>(
			"swem", "can_summon", PermissionTypes.BOOLEAN,
			((player, uuid, context) -> {
				return(isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_SUMMON));
			})
	));

	/**
	 * The node name is not derived from the field name, so anything looking this node up in NODES
	 * must use the name built from "horse.reset.cooldown".
	 */
	public static final PermissionNode<Boolean> CAN_BREED = register(new PermissionNode<>(
			"swem", "horse.reset.cooldown", PermissionTypes.BOOLEAN,
			((player, uuid, context) -> {
				return(isOp(player) && Keys.hasPermission(player, PermissionNodes.CAN_BREED));
			})
	));

	private static <T>PermissionNode<T> register(PermissionNode<T> value) {
		// Keyed by getNodeName; a later node with the same name would replace the earlier entry
		// while both fields stay set.
		NODES.put(value.getNodeName(), value);
		return value;
	}

	private static boolean isOp(@Nullable ServerPlayer player) {
		// Resolvers may receive a null player, and that case is refused here.
		if (player == null) return false;
		// Asks the server returned by ServerLifecycleHooks.getCurrentServer() whether the player's
		// m_36316_ profile is an operator.
		return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(player.m_36316_());
	}

}
