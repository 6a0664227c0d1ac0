/*
 * A crafting tool that stays in the grid after each craft, returned as a fresh one-item stack of
 * the same item.
 */
package com.syveza.swem.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PestleMortarItem extends Item {
  public PestleMortarItem(Properties properties) {
    super(properties);
  }

  @Override
  public ItemStack getCraftingRemainingItem(ItemStack itemStack) {
    return new ItemStack(itemStack.getItem());
  }

  @Override
  public boolean hasCraftingRemainingItem() {
    return true;
  }


}
