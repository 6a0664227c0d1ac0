/*
 * Saves a container's slots to NBT and restores them, each entry pairing an item with its slot
 * index.
 */
package com.syveza.swem.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class InventoryUtil {
	public static CompoundTag saveContainer(HolderLookup.Provider registries, Container container) {
		CompoundTag invTag = new CompoundTag();
		ListTag slotsTags = new ListTag();

		// Every slot is written, empty ones included, so a reload also clears slots that were
		// empty when saved.
		for (int slot = 0; slot < container.getContainerSize(); slot++) {
			CompoundTag slotTag = new CompoundTag();
			slotTag.put("Item", container.getItem(slot).saveOptional(registries));
			slotTag.putInt("Slot", slot);
			slotsTags.add(slotTag);
		}

		invTag.put("Inventory", slotsTags);
		return invTag;
	}

	public static void loadContainer(HolderLookup.Provider registries, Container container, CompoundTag tag) {

		// A missing Inventory list reads as empty and leaves the container untouched; only the
		// slots named by entries are written.
		ListTag slotsTag = tag.getList("Inventory", CompoundTag.TAG_COMPOUND);
		slotsTag.stream().map(CompoundTag.class::cast).forEach(slotTag -> {
			ItemStack item = ItemStack.parseOptional(registries, slotTag.getCompound("Item"));
			int slot = slotTag.getInt("Slot");
			container.setItem(slot, item);
		});
	}
}
