/*
 * Block entity that serves as the menu provider for the cantazarite anvil. When a player opens it,
 * createMenu builds the anvil menu around a level access bound to this block entity's level and
 * position. The display name comes from a translation key.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.menu.CantazariteAnvilMenu;
import com.syveza.swem.setup.BlockEntitySetup;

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
 * Opens the cantazarite anvil menu, bound to this block's position.
 */
public class CantazariteAnvilBE extends BlockEntity implements MenuProvider {

    public CantazariteAnvilBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.CANTAZARITE_ANVIL.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.swem.cantazarite_anvil");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // ContainerLevelAccess pairs this block entity's level with its position, so the menu
        // works against this block's location.
        return new CantazariteAnvilMenu(containerId, inventory, ContainerLevelAccess.create(this.level, this.worldPosition));
    }
}
