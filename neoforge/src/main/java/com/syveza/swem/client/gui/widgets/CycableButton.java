/*
 * Left clicks go through the normal press path into IPressable.onPress. A right click on an active
 * button inside its bounds calls IPressable.onRightPress instead. Both handlers receive the button
 * itself.
 */
package com.syveza.swem.client.gui.widgets;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A button with a handler for each mouse button: a left click presses it, a right click runs
 * onRightPress.
 */
public class CycableButton extends AbstractButton {

    private final IPressable onPress;

    public CycableButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, IPressable onPress) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.onPress = onPress;
    }

    @Override
    public void onPress() {
        this.onPress.onPress(this);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Button 1 is the right mouse button. The bounds test includes the left and top edges and
        // excludes the right and bottom ones.
        if (button == 1 && this.isActive() && mouseX >= this.getX() && mouseY >= this.getY()
                && mouseX < this.getX() + this.getWidth() && mouseY < this.getY() + this.getHeight()) {
            this.onPress.onRightPress(this);
            return true;
        }
        // Any other click, including a right click outside the bounds, falls back to
        // AbstractButton, which handles a left click as a press.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    public interface IPressable {
        void onPress(CycableButton button);

        void onRightPress(CycableButton button);
    }
}
