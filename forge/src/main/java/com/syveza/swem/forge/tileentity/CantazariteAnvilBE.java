/*
 * A block entity that acts as the menu provider for the cantazarite anvil. It supplies a title and
 * builds a CantazariteAnvilContainer tied to this block entity, and it holds no items of its own.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.container.CantazariteAnvilContainer;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Opens the cantazarite anvil's menu at this position.
 */
public class CantazariteAnvilBE extends BlockEntity implements MenuProvider {

    public CantazariteAnvilBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.CANTAZARITE_ANVIL.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        // The title comes from a fixed key string, so every anvil shows the same one.
        return Component.m_237115_("container.swem.cantazarite_anvil");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // Each call creates a new container. The access object is built from this entity's
        // f_58857_ and f_58858_ fields, so the menu is bound to this block entity.
        return new CantazariteAnvilContainer(containerId, playerInventory, ContainerLevelAccess.m_39289_(this.f_58857_, this.f_58858_));
    }
}
