/*
 * Draws the SWEMHorseInventoryContainer screen. The background pass blits the horse inventory
 * texture at an offset computed from the screen and image sizes. The full render pass runs the
 * superclass render first, then m_280072_, so that step comes after everything super draws.
 */
package com.syveza.swem.client.gui.screens;

import com.syveza.swem.forge.container.SWEMHorseInventoryContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

/**
 * The horse's tack menu: its tack slots above the player's inventory, on the game's horse
 * inventory background.
 */
public class SWEMHorseInventoryScreen extends AbstractContainerScreen<SWEMHorseInventoryContainer> {
    /**
     * The path has no namespace, so it resolves under the game's default namespace rather than the
     * mod's.
     */
    private static final ResourceLocation HORSE_INVENTORY_TEXTURE = new ResourceLocation("textures/gui/container/horse.png");

    public SWEMHorseInventoryScreen(SWEMHorseInventoryContainer screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics pGuiGraphics, float pPartialTicks, int pMouseX, int pMouseY) {
        this.m_280273_(pGuiGraphics);
        // Half the leftover width: with f_96543_ at 400 and f_97726_ at 176, i is 112. j is found
        // the same way from the heights.
        int i = (this.f_96543_ - this.f_97726_) / 2;
        int j = (this.f_96544_ - this.f_97727_) / 2;
        pGuiGraphics.m_280218_(HORSE_INVENTORY_TEXTURE, i, j, 0, 0, this.f_97726_, this.f_97727_);
    }
}
