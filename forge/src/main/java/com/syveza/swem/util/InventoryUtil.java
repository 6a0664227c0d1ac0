package com.syveza.swem.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Saves a Container's slots into a tag and loads them back by slot index.
 */
public class InventoryUtil {

	public static CompoundTag saveContainer(Container container) {
		CompoundTag invTag = new CompoundTag();

		ListTag slotsTags = new ListTag();
		// Every slot is written, empty ones included, so the list length equals the container size
		// at save time.
		for (int slot = 0; slot < container.m_6643_(); ++slot) {
			CompoundTag slotTag = new CompoundTag();
			slotTag.m_128365_("Item", container.m_8020_(slot).serializeNBT());
			slotTag.m_128405_("Slot", slot);
			slotsTags.add(slotTag);
		}
		invTag.m_128365_("Inventory", slotsTags);

		return invTag;
	}

	public static void loadContainer(Container container, CompoundTag tag) {
		// 10 is the compound tag type id
		ListTag slotsTag = tag.m_128437_("Inventory", 10);
		// Slots missing from the tag keep their current contents, and each stored Slot value is
		// passed straight to m_6836_ without a range check against the container.
		slotsTag.stream().map(CompoundTag.class::cast)
				.forEach(slotTag -> {
					ItemStack item = ItemStack.m_41712_(slotTag.m_128469_("Item"));
					int slot = slotTag.m_128451_("Slot");
					container.m_6836_(slot, item);
				});
	}
}
