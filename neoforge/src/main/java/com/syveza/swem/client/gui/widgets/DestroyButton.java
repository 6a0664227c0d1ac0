/*
 * Button that closes its owning jump screen when pressed, by calling the screen's onClose from a
 * static press handler that reaches the screen through the pressed button.
 */
package com.syveza.swem.client.gui.widgets;

import com.syveza.swem.client.gui.screens.JumpScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class DestroyButton extends Button {

    private final JumpScreen screen;

    public DestroyButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, JumpScreen screen) {
        super(pX, pY, pWidth, pHeight, pMessage, new DestroyPressable(), DEFAULT_NARRATION);
        this.screen = screen;
    }
    /**
     * The static handler holds no screen of its own, so it casts the button back to DestroyButton
     * to read the screen field.
     */
    private static class DestroyPressable implements Button.OnPress {
        @Override
        public void onPress(@NotNull Button pButton) {
            DestroyButton btn = (DestroyButton)pButton;
            btn.screen.onClose();
        }
    }
}
