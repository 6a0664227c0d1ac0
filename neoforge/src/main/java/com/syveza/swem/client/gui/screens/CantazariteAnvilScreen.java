/*
 * Anvil screen that draws its own background texture and rewires the rename box. Edits to the name
 * are sent through a mod payload instead of the vanilla rename path.
 */
package com.syveza.swem.client.gui.screens;

import com.syveza.swem.ModRef;
import com.syveza.swem.network.payloads.serverbound.SBRenameItem;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.neoforged.neoforge.network.PacketDistributor;

public class CantazariteAnvilScreen extends AnvilScreen {

    private static final ResourceLocation ANVIL_RESOURCE = ModRef.res("textures/gui/container/cantazarite_anvil.png");

    public CantazariteAnvilScreen(AnvilMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.menuResource = ANVIL_RESOURCE;
    }

    /**
     * The name box renames through the cantazarite anvil's own payload, which the server hands to
     * this anvil's menu.
     */
    @Override
    protected void init() {
        super.init();
        // This scan runs after super.init so the EditBox built by the base screen already exists.
        // Its responder is then replaced.
        for (var widget : this.renderables) {
            if (widget instanceof EditBox name) {
                name.setResponder(text -> {
                    // With no item in the first slot, typing changes nothing and sends no packet.
                    if (this.menu.getSlot(0).hasItem()) {
                        // The local menu name is updated before sending, so the client's view of
                        // the rename matches what the server will receive.
                        this.menu.setItemName(text);
                        PacketDistributor.sendToServer(new SBRenameItem(text));
                    }
                });
            }
        }
    }

}
