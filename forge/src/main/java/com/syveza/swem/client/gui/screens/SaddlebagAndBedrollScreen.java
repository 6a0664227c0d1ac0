/*
 * Screen for a SaddlebagAndBedrollContainer that draws a texture background, overlays marked slots
 * and adds a "Saddlebag" label. When m_7379_ runs, it sends the server a request to open the
 * HORSE_INVENTORY container for the horse held by the screen's container.
 */
package com.syveza.swem.client.gui.screens;

import com.syveza.swem.ModRef;
import com.syveza.swem.container.SaddlebagAndBedrollContainer;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.ServerBoundOpenContainerPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.NotNull;

public class SaddlebagAndBedrollScreen extends AbstractContainerScreen<SaddlebagAndBedrollContainer> {
    private static final ResourceLocation SADDLE_BAG_TEXTURE = ModRef.res("textures/gui/container/saddle_bag_and_bedroll.png");


    public SaddlebagAndBedrollScreen(SaddlebagAndBedrollContainer screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);

        // Set in the constructor so the values are in place before any drawing. f_97731_ is
        // derived from f_97727_, so 198 gives 198 - 94 = 104.
        this.f_97727_ = 198;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics pGuiGraphics, float pPartialTicks, int pMouseX, int pMouseY) {
        this.m_280273_(pGuiGraphics);

        // Centres the background: with f_96544_ 300 and f_97727_ 198, j is (300 - 198) / 2 = 51.
        // Integer division drops the half pixel on odd differences.
        int i = (this.f_96543_ - this.f_97726_) / 2;
        int j = (this.f_96544_ - this.f_97727_) / 2;

        // Copies an f_97726_ by f_97727_ region from the texture's origin, with 256 by 256 given
        // as the texture size.
        pGuiGraphics.m_280163_(SADDLE_BAG_TEXTURE, i, j, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 256, 256);

        // Draw the occupied-slot overlay on every slot holding an item
        for (Slot slot : this.f_97732_.f_38839_) {
            if (slot.m_6657_()) {
                // Takes a 16 by 16 patch at texture position (180, 4) and offsets each slot by
                // f_97735_ and f_97736_ rather than by i and j.
                pGuiGraphics.m_280218_(SADDLE_BAG_TEXTURE, this.f_97735_ + slot.f_40220_, this.f_97736_ + slot.f_40221_, 180, 4, 16, 16);
            }
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Runs after the superclass call and names the horse by its m_20148_ value.
        SWEMPackets.sendToServer(new ServerBoundOpenContainerPacket(ServerBoundOpenContainerPacket.ContainerType.HORSE_INVENTORY,
                this.m_6262_().horse.m_20148_()));
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.m_280003_(pGuiGraphics, pMouseX, pMouseY);
        pGuiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Saddlebag"), 8, 38, 4210752, false);
    }
}
