/*
 * Lets a fixed set of item stacks act as a crafting container that reports fixed sizes of 2 and 1.
 */
package com.syveza.swem.util;

import com.syveza.swem.mixin.SimpleContainerAccessor;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public class SimpleCraftingContainer extends SimpleContainer implements CraftingContainer {
	public SimpleCraftingContainer(ItemStack... pItems) {
		super(pItems);
	}

	@Override
	public int m_39347_() {
		return 2;
	}

	@Override
	public int m_39346_() {
		return 1;
	}

	@Override
	public List<ItemStack> m_280657_() {
		// The cast works only because the accessor mixin is applied to SimpleContainer at runtime.
		return ((SimpleContainerAccessor) this).getItems();
	}
}
