package com.syveza.swem.item;

import com.syveza.swem.setup.ItemSetup;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RainbowDryFeedItem extends Item {

  public RainbowDryFeedItem(Properties properties) {
    super(properties);
  }

  @Override
  public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
    // Runs only on the server, while the item is in the selected slot and the holder stands in rain.
    if (level.isClientSide) return;
    if (!isSelected) return;
    if (!level.isRainingAt(entity.blockPosition())) return;

    // 5% per inventory tick, so a swap happens after about 20 ticks on average. The whole
    // main-hand stack becomes one dindin.
    if (level.getRandom().nextDouble() < 0.05) {
      Player player = (Player) entity;
      ItemStack din = new ItemStack(ItemSetup.RAINBOW_DINDIN.get());
      player.setItemInHand(InteractionHand.MAIN_HAND, din);
    }
  }
}
