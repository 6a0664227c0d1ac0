/*
 * A button for the jump screen whose press sends a DESTROY jump action to the server and then
 * calls m_7379_ on the screen it was built with.
 */
package com.syveza.swem.forge.client.gui.widgets;

import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class DestroyButton extends Button{

    /**
     * Kept so the press handler can reach the screen, since DestroyPressable is static and holds
     * no reference of its own.
     */
    private final JumpScreen screen;

    public DestroyButton(int x, int y, int width, int height, Component title, JumpScreen screen) {
        super(x, y, width, height, title, new DestroyButton.DestroyPressable(), Button.f_252438_);
        this.screen = screen;
    }

    private static class DestroyPressable implements Button.OnPress {

        @Override
        public void m_93750_(@NotNull Button pButton) {
            // The cast holds because DestroyPressable is private and only created in
            // DestroyButton's constructor.
            final DestroyButton btn = (DestroyButton) pButton;

            // The destroy itself is done on the server. This only sends the request, then calls
            // m_7379_ on the screen.
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.DESTROY));
            btn.screen.m_7379_();
        }
    }
}
