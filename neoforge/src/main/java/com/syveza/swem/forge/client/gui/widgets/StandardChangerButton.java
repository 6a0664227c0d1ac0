/*
 * Puts a cycling button on the jump screen that shows the jump's current standard and asks the
 * server to cycle it. The screen pushes the selected StandardLayer in through setSelected. m_6035_
 * returns its display name, or "Option" while none is set. Presses send CHANGE_STANDARD_FORWARDS
 * or CHANGE_STANDARD_BACKWARDS with no layer index, unlike the layer and color buttons.
 */
package com.syveza.swem.forge.client.gui.widgets;

import com.syveza.swem.forge.blocks.jumps.StandardLayer;
import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class StandardChangerButton extends CycableButton {

    private final JumpScreen screen;
    /**
     * This is null until setSelected is called. Pressing never changes it, so the shown name
     * changes only when the screen calls setSelected again.
     */
    private StandardLayer currentLayer;

    public StandardChangerButton(int x, int y, int width, int height, Component title, JumpScreen screen) {
        super(x, y, width, height, title, new StandardChangerButton.Press());
        this.screen = screen;
    }

    /**
     * Returns the minecraft screen that this button is present on.
     * @return
     * The minecraft screen that this button is on.
     */
    public JumpScreen getScreen() {
        return this.screen;
    }

    /**
     * This only records the layer for display and sends nothing to the server.
     */
    public void setSelected(StandardLayer layer) {
        this.currentLayer = layer;
    }

    public StandardLayer getCurrentLayer() {
        return this.currentLayer;
    }

    @Override
    public void m_5691_() {
        super.m_5691_();
    }

    @NotNull
    @Override
    public Component m_6035_() {
        if (getCurrentLayer() == null) return Component.m_237113_("Option");
        return Component.m_237113_(getCurrentLayer().getDisplayName());
    }

    public static class Press implements CycableButton.IPressable {

        @Override
        public void onPress(CycableButton p) {
            // The press ignores both p and currentLayer and sends only the direction of the cycle.
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.CHANGE_STANDARD_FORWARDS));
        }

        @Override
        public void onRightPress(CycableButton p) {
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.CHANGE_STANDARD_BACKWARDS));
        }
    }

}
