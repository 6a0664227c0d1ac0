package com.syveza.swem.forge.container;

import com.syveza.swem.forge.tileentity.JumpBE;
import com.syveza.swem.registry.MenuSetup;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The jump builder's menu: it holds no slots, only the jump's layer count (1 to 5) and, on the
 * server, the controller it edits.
 */
public class JumpContainer extends AbstractContainerMenu {

    public int layerAmount;
    /**
     * The controller's entity on the server; the client's copy has none.
     */
    @Nullable
    public final JumpBE jump;

    public JumpContainer(int containerId, int layerAmount) {
        this(containerId, layerAmount, null);
    }

    public JumpContainer(int containerId, int layerAmount, @Nullable JumpBE jump) {
        super(MenuSetup.JUMP_CONTAINER.get(), containerId);
        this.layerAmount = layerAmount;
        this.jump = jump;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
