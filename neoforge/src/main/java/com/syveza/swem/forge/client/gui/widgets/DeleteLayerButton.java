/*
 * Puts a button on the jump screen that asks the server to remove a jump layer by sending a
 * REMOVE_LAYER action packet. It mirrors AddLayerButton. It clears its own f_93623_ flag when one
 * layer would remain, and each press sets f_93623_ on the screen's addLayerButton.
 */
package com.syveza.swem.forge.client.gui.widgets;

import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class DeleteLayerButton extends Button {

    private final JumpScreen screen;

    public DeleteLayerButton(int x, int y, int width, int height, Component title, JumpScreen screen) {
        super(x, y, width, height, title, new DeleteLayerButton.DeletePressable(), Button.f_252438_);
        this.screen = screen;
        // If only one layer exists when the button is built, it starts with f_93623_ false.
        if (screen.m_6262_().layerAmount == 1) {
            this.f_93623_ = false;
        }
    }

    private static class DeletePressable implements Button.OnPress {

        @Override
        public void m_93750_(@NotNull Button pButton) {
            final DeleteLayerButton btn = (DeleteLayerButton) pButton;

            // This reads screen.layerAmount directly, while the constructor reads the count
            // through m_6262_(). The count is taken before the packet is sent, so a layerAmount of
            // 2 gives 2-1 == 1 and clears the flag on the press that leaves one layer.
            int layerToRemove = btn.screen.layerAmount;
            if (layerToRemove-1  == 1) btn.f_93623_ = false;
            btn.screen.addLayerButton.f_93623_ = true;
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.REMOVE_LAYER));
        }
    }
}
