/*
 * Cycling button that labels itself with the display name of the jump screen's layer type at an
 * assigned index, falling back to the text "Option" until an index is set with setLayer or while
 * that slot holds no type.
 */
package com.syveza.swem.client.gui.widgets;

import com.syveza.swem.client.gui.screens.JumpScreen;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class LayerChangerButton extends CycableButton {

    private final JumpScreen screen;
    private int layer;

    public LayerChangerButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, JumpScreen screen) {
        super(pX, pY, pWidth, pHeight, pMessage, new Press());
        // -1 marks that no layer index has been assigned yet; getMessage checks for it before
        // indexing layerTypes.
        this.layer = -1;
        this.screen = screen;
    }

    public JumpScreen getScreen() {
        return screen;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public void onPress() {
        super.onPress();
    }

    @Override
    public @NotNull Component getMessage() {
        // The label is built on every call rather than stored, so it follows later changes to
        // layerTypes or to the assigned index without any refresh step.
        if (this.layer == -1) {
            return Component.literal("Option");
        }

        if (screen.layerTypes.get(layer) == null) {
            return Component.literal("Option");
        } else {
            return Component.literal(screen.layerTypes.get(layer).getDisplayName());
        }
    }

    public static class Press implements CycableButton.IPressable {

        @Override
        public void onPress(CycableButton press) {
            LayerChangerButton button = (LayerChangerButton)press;

        }

        @Override
        public void onRightPress(CycableButton press) {
            LayerChangerButton button = (LayerChangerButton)press;

        }
    }
}
