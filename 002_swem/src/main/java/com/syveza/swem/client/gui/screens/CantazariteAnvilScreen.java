package com.syveza.swem.client.gui.screens;

import com.syveza.swem.ModRef;

import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

public class CantazariteAnvilScreen extends AnvilScreen {

    private static final ResourceLocation ANVIL_RESOURCE = ModRef.res("textures/gui/container/cantazarite_anvil.png");

    public CantazariteAnvilScreen(AnvilMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // Assigned after the super constructor, which sets the vanilla anvil texture, so this one
        // replaces it.
        this.menuResource = ANVIL_RESOURCE;
    }

}
