/*
 * Shows the tack box menu in a taller 222-pixel panel with no background texture, so only slots,
 * labels and tooltips appear.
 */
package com.syveza.swem.client.gui.screens;

import com.syveza.swem.menu.TackBoxMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The bound horse's tack slots over the player's inventory, titled with the horse's name.
 */
public class TackBoxScreen extends AbstractContainerScreen<TackBoxMenu> {

    public TackBoxScreen(TackBoxMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // The player's inventory starts at y 140.
        this.imageHeight = 222;
        // 222 minus 94 puts the inventory label at y 128, 12 pixels above the inventory.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Tooltips are drawn after super.render so they sit over slots and items.
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
    }
}
