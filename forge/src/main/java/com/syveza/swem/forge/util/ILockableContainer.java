/*
 * Exposes a block's name-tag locks and which players may change them.
 */
package com.syveza.swem.forge.util;

import net.minecraft.world.entity.player.Player;

public interface ILockableContainer {

	TagLockContainer getLocks();

	boolean canModifyLocks(Player player);
}
