/*
 * Draws the saddlebag-and-bedroll container. The constructor sizes the panel. renderBg blits the
 * background and then marks each filled slot with an overlay taken from the same sheet.
 * renderLabels adds a "Saddlebag" heading to the default title and inventory labels, and render
 * draws tooltips over everything else.
 */
package com.syveza.swem.client.gui.screens;

import com.syveza.swem.ModRef;
import com.syveza.swem.menu.SaddlebagAndBedrollContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The horse's bedroll row and saddlebag rows over the player's inventory.
 */
public class SaddlebagAndBedrollScreen extends AbstractContainerScreen<SaddlebagAndBedrollContainer> {
    /**
     * The full background, drawn from texture position 0,0, and the occupied-slot overlay both
     * come from this one sheet.
     */
    private static final ResourceLocation SADDLE_BAG_TEXTURE = ModRef.res("textures/gui/container/saddle_bag_and_bedroll.png");

    public SaddlebagAndBedrollScreen(SaddlebagAndBedrollContainer pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // The inventory label stays 94 above the bottom edge.
        this.imageHeight = 198;
        // 198 minus 94 puts the inventory label at y 104, measured from topPos.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // The background covers imageWidth by imageHeight from the texture's top-left corner, so
        // the panel size set in the constructor decides how much of the sheet is shown.
        pGuiGraphics.blit(SADDLE_BAG_TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
        // Occupied slots get the 16x16 overlay at (180, 4) of the same texture.
        for (Slot slot : this.menu.slots) {
            if (slot.hasItem()) {
                // Slot coordinates are relative to the panel, so leftPos and topPos are added. The
                // overlay is drawn in the background pass, so the slot's item lands on top of it.
                pGuiGraphics.blit(SADDLE_BAG_TEXTURE, this.leftPos + slot.x, this.topPos + slot.y, 180, 4, 16, 16);
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.renderLabels(pGuiGraphics, pMouseX, pMouseY);
        // Coordinates are relative to the panel. 4210752 is the dark gray vanilla uses for
        // container labels, and it is drawn without shadow.
        pGuiGraphics.drawString(this.font, Component.literal("Saddlebag"), 8, 38, 4210752, false);
    }
}
