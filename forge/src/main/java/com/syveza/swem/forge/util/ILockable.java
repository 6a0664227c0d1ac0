/*
 * Answers, per player, whether access and lock changes are allowed.
 */
package com.syveza.swem.forge.util;

import net.minecraft.world.entity.player.Player;

public interface ILockable {

	boolean canAccess(Player player);

	boolean canModifyLock(Player player);
}
