package com.syveza.swem.menu;

import com.syveza.swem.setup.MenuSetup;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The jump builder's menu: it only carries the number of layers (1 to 5) and has no slots. Its menu
 * type opens the jump screen over it.
 */
public class JumpContainer extends AbstractContainerMenu {

    public int layerAmount;

    /**
     * Client side: the server sent the layer count.
     */
    public JumpContainer(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        this(containerId, data.readInt());
    }

    public JumpContainer(int containerId, int layerAmount) {
        super(MenuSetup.JUMP_CONTAINER.get(), containerId);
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
