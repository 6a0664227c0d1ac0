/*
 * Name-tag lock holding one item stack. Changes to the lock are gated by a permission node, and
 * the stack is saved to NBT only when present.
 */
package com.syveza.swem.util;

import com.syveza.swem.keys.Keys;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class NameTagLock implements INameTagLockable, INBTSerializable<CompoundTag> {

	private ItemStack nameTag = ItemStack.EMPTY;

	public NameTagLock() {
	}

	/**
	 * The stack is stored as given, not copied; setNameTag does the same.
	 */
	public NameTagLock(ItemStack nameTag) {
		this.nameTag = nameTag;
	}


	@Override
	public boolean canModifyLock(Player player) {
		// Ignores the name tag: whether a player may change the lock depends only on the
		// CAN_ACCESS permission.
		return Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
	}

	@Override
	public ItemStack getNameTag() {
		return nameTag;
	}

	@Override
	public void setNameTag(ItemStack tag) {
		this.nameTag = tag;
	}

	@Override
	public ItemStack removeNameTag() {
		// Hands back a copy and empties the lock, so calling it on an empty lock returns an empty
		// stack.
		ItemStack removed = nameTag.copy();
		nameTag = ItemStack.EMPTY;
		return removed;
	}

	@Override
	public CompoundTag serializeNBT(HolderLookup.Provider provider) {
		CompoundTag tag = new CompoundTag();
		if (!nameTag.isEmpty()) {
			Tag itemTag = nameTag.save(provider, new CompoundTag());
			tag.put("NameTag", itemTag);
		}
		return tag;
	}

	@Override
	public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
		// Without the key the lock is empty, as an empty lock writes no key.
		if (nbt.contains("NameTag")) {
			this.nameTag = ItemStack.parseOptional(provider, nbt.getCompound("NameTag"));
		} else {
			this.nameTag = ItemStack.EMPTY;
		}
	}
}
