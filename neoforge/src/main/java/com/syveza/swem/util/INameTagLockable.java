/*
 * Grants access only while a name tag is set and its hover name text exactly equals the player's
 * display name text.
 */
package com.syveza.swem.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface INameTagLockable extends ILockable {
	@Override
	default boolean canAccess(Player player) {
		return !this.getNameTag().isEmpty() && this.getNameTag().getHoverName().getString().equals(player.getDisplayName().getString());
	}


	ItemStack getNameTag();

	void setNameTag(ItemStack tag);

	ItemStack removeNameTag();
}
