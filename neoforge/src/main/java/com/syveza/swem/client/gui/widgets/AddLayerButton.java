/*
 * Button that raises the jump screen's layer count by one per press, up to five, writing the new
 * count to both the menu and the screen and re-enabling the screen's delete button so a layer can
 * be removed again.
 */
package com.syveza.swem.client.gui.widgets;

import com.syveza.swem.client.gui.screens.JumpScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class AddLayerButton extends Button {

    private final JumpScreen screen;

    public AddLayerButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, JumpScreen screen) {
        super(pX, pY, pWidth, pHeight, pMessage, new AddPressable(), DEFAULT_NARRATION);
        this.screen = screen;
        // Starts disabled when the menu already holds five layers, the highest count this button
        // produces.
        if (screen.getMenu().layerAmount == 5)
            this.active = false;
    }
    private static class AddPressable implements Button.OnPress {
        @Override
        public void onPress(@NotNull Button pButton) {
            AddLayerButton btn = ((AddLayerButton)pButton);

            // Checked before the increment: at 4 this press brings the count to 5, so the button
            // disables itself in the same press.
            if (btn.screen.getMenu().layerAmount == 4)
                btn.active = false;

            // Pre-increment updates the menu's count first, then copies the new value to the
            // screen, e.g. 3 becomes 4 in both.
            btn.screen.layerAmount = ++btn.screen.getMenu().layerAmount;

            btn.screen.deleteLayerButton.active = true;
        }
    }
}
