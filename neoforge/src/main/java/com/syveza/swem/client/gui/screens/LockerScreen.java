/*
 * Container screen for a LockerContainer. It fixes the panel size to 176x160 and draws the locker
 * background. It then overlays an 18x18 marker on each slot that belongs to the locker's lock slot
 * container and holds an item, and finally draws item tooltips.
 */
package com.syveza.swem.client.gui.screens;

import com.syveza.swem.ModRef;
import com.syveza.swem.menu.LockerContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class LockerScreen extends AbstractContainerScreen<LockerContainer> implements MenuAccess<LockerContainer> {
    private static final ResourceLocation CHEST_GUI_TEXTURE = ModRef.res("textures/gui/container/locker.png");

    public LockerScreen(LockerContainer pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void init() {
        // These sizes must be set before super.init, because the base init centres the panel using
        // imageWidth and imageHeight.
        this.imageWidth = 176;
        this.imageHeight = 160;
        // This places the inventory label 94 pixels above the bottom, at 66.
        this.inventoryLabelY = this.imageHeight - 94;
        super.init();
    }

    protected void renderBg(GuiGraphics pGuiGraphics, float partialTicks, int x, int y) {
        pGuiGraphics.blit(CHEST_GUI_TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
        for (Slot slot : this.menu.slots) {
            // The container is matched by reference, so only slots backed by that exact lock
            // container get the marker, and only while filled.
            if (slot.container == this.menu.locker.getLockSlot() && slot.hasItem()) {
                pGuiGraphics.blit(CHEST_GUI_TEXTURE, this.leftPos + slot.x, this.topPos + slot.y, 181, 8, 18, 18);
            }
        }

    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // The tooltip is drawn after the full screen render so it appears above the slots and
        // background.
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }
}
