/*
 * Puts a button on the jump screen that asks the server to add a jump layer by sending an
 * ADD_LAYER action packet. It works as a pair with the screen's deleteLayerButton. It clears its
 * own f_93623_ flag as the layer count reaches five, and each press sets the flag on the delete
 * button. It reads the count through screen.m_6262_().
 */
package com.syveza.swem.forge.client.gui.widgets;

import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class AddLayerButton extends Button {

    private final JumpScreen screen;

    public AddLayerButton(int x, int y, int width, int height, Component title, JumpScreen screen) {
        super(x, y, width, height, title, new AddLayerButton.AddPressable(), Button.f_252438_);
        this.screen = screen;
        // If five layers already exist when the button is built, it starts with f_93623_ false.
        if (screen.m_6262_().layerAmount == 5) {
            this.f_93623_ = false;
        }
    }

    private static class AddPressable implements Button.OnPress {

        @Override
        public void m_93750_(@NotNull Button pButton) {
            final AddLayerButton btn = (AddLayerButton) pButton;

            // This checks for four, not five, because layerAmount is read before the ADD_LAYER
            // packet goes out. The press that clears the flag is the one that takes the count from
            // four to five.
            if (btn.screen.m_6262_().layerAmount == 4) btn.f_93623_ = false;
            btn.screen.deleteLayerButton.f_93623_ = true;
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.ADD_LAYER));
        }
    }
}
