/*
 * Base for buttons that send both mouse buttons to one IPressable. The inherited press path calls
 * onPress. A click with mouse button 1 on an active button, inside its bounds, calls onRightPress
 * and stops there.
 */
package com.syveza.swem.forge.client.gui.widgets;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A button with a handler for each mouse button: a left click presses it, a right click runs
 * onRightPress.
 */
public abstract class CycableButton extends AbstractButton {

    private final IPressable onPress;

    public CycableButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, IPressable onPress) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.onPress = onPress;
    }

    @Override
    public void m_5691_() {
        this.onPress.onPress(this);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The bounds test is half-open: x runs from the left edge up to, but not including, left
        // edge plus width, and y works the same way. Any other button, or a miss, goes to the
        // parent handler.
        if (button == 1 && this.isActive() && mouseX >= this.m_252754_() && mouseY >= this.m_252907_()
                && mouseX < this.m_252754_() + this.getWidth() && mouseY < this.m_252907_() + this.getHeight()) {
            this.onPress.onRightPress(this);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
        this.m_168802_(narrationElementOutput);
    }

    public interface IPressable {
        void onPress(CycableButton button);

        void onRightPress(CycableButton button);
    }
}
