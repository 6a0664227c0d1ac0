package com.syveza.swem.forge.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A lock keyed by a name tag: a player whose display name matches the tag's name may pass. An
 * empty lock admits nobody.
 */
public class NameTagLock {

	private ItemStack nameTag = ItemStack.f_41583_;

	public NameTagLock() {
	}

	public NameTagLock(ItemStack nameTag) {
		this.nameTag = nameTag;
	}

	public ItemStack getNameTag() {
		return this.nameTag;
	}

	public boolean canAccess(Player player) {
		return !this.nameTag.m_41619_() && this.nameTag.m_41786_().getString().equals(player.m_5446_().getString());
	}

	/**
	 * An empty lock writes no "NameTag" key.
	 */
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		if (!this.nameTag.m_41619_()) {
			tag.m_128365_("NameTag", this.nameTag.m_41739_(new CompoundTag()));
		}
		return tag;
	}

	public void deserializeNBT(CompoundTag nbt) {
		if (nbt.m_128441_("NameTag")) {
			this.nameTag = ItemStack.m_41712_(nbt.m_128469_("NameTag"));
		} else {
			this.nameTag = ItemStack.f_41583_;
		}
	}
}
