/*
 * Button that lowers the jump screen's layer count by one per press, down to one, writing the new
 * count to both the menu and the screen and re-enabling the screen's add button so layers can be
 * added again.
 */
package com.syveza.swem.client.gui.widgets;

import com.syveza.swem.client.gui.screens.JumpScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class DeleteLayerButton extends Button {

    private final JumpScreen screen;

    public DeleteLayerButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, JumpScreen screen) {
        super(pX, pY, pWidth, pHeight, pMessage, new DeletePressable(), DEFAULT_NARRATION);
        this.screen = screen;

        // Starts disabled when only one layer exists.
        if (screen.getMenu().layerAmount == 1)
            this.active = false;
    }
    private static class DeletePressable implements Button.OnPress {
        @Override
        public void onPress(@NotNull Button pButton) {
            DeleteLayerButton btn = (DeleteLayerButton)pButton;
            int layerToRemove = btn.screen.layerAmount;

            // Reads the screen's count before decrementing: at 2 this press leaves one layer, so
            // the button disables itself.
            if (layerToRemove - 1 == 1)
                btn.active = false;

            // Pre-decrement changes the menu's count first and then copies it to the screen, e.g.
            // 3 becomes 2 in both.
            btn.screen.layerAmount = --btn.screen.getMenu().layerAmount;

            btn.screen.addLayerButton.active = true;
        }
    }
}
