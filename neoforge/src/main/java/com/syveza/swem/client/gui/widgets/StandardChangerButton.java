/*
 * Cycling button that holds a selected StandardLayer and shows that layer's display name as its
 * label, or "Option" while nothing is selected; getScreen gives access to the owning jump screen.
 */
package com.syveza.swem.client.gui.widgets;

import com.syveza.swem.block.jumps.StandardLayer;
import com.syveza.swem.client.gui.screens.JumpScreen;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class StandardChangerButton extends CycableButton {

    /**
     * Null until setSelected is called; getMessage treats null as no selection.
     */
    private StandardLayer currentLayer;
    private final JumpScreen screen;

    public StandardChangerButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, JumpScreen screen) {
        super(pX, pY, pWidth, pHeight, pMessage, new Press());
        this.screen = screen;
    }

    public JumpScreen getScreen() {
        return screen;
    }

    public void setSelected(StandardLayer layer) {
        this.currentLayer = layer;
    }

    public StandardLayer getCurrentLayer() {
        return currentLayer;
    }

    @Override
    public void onPress() {
        super.onPress();

    }

    @Override
    public @NotNull Component getMessage() {
        // The label comes from the selected layer on each call rather than from the message given
        // at construction, so a new selection shows up immediately.
        if (this.getCurrentLayer() == null) {
            return Component.literal("Option");
        } else {
            return Component.literal(getCurrentLayer().getDisplayName());
        }
    }

    public static class Press implements CycableButton.IPressable {

        @Override
        public void onPress(CycableButton press) {
        }

        @Override
        public void onRightPress(CycableButton press) {
        }
    }
}
