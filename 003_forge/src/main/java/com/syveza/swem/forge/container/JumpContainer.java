package com.syveza.swem.forge.container;

import com.syveza.swem.registry.MenuSetup;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The jump builder's menu: it holds no slots, only the jump's layer count (1 to 5).
 */
public class JumpContainer extends AbstractContainerMenu {

    public int layerAmount;

    public JumpContainer(int containerId, int layerAmount) {
        super(MenuSetup.JUMP_CONTAINER.get(), containerId);
        this.layerAmount = layerAmount;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
