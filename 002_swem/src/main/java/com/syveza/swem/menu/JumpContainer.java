package com.syveza.swem.menu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The jump builder's menu: it only carries the number of layers (1 to 5) and has no slots. No menu
 * type is registered for it, so it is built without one.
 */
public class JumpContainer extends AbstractContainerMenu {

    public int layerAmount;

    public JumpContainer(int containerId, int layerAmount) {
        super(null, containerId);
        this.layerAmount = layerAmount;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
