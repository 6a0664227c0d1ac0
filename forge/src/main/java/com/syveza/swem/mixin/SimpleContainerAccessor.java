/*
 * Mixin generates getItems() on SimpleContainer to return its items field itself, so callers work
 * on the container's own list rather than a copy.
 */
package com.syveza.swem.mixin;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SimpleContainer.class)
public interface SimpleContainerAccessor {

    @Accessor
    NonNullList<ItemStack> getItems();

}
