/*
 * Puts a cycling button on the jump screen that shows and cycles the type of one jump layer. The
 * screen assigns the layer index with setLayer. m_6035_ looks up screen.layerTypes at that index
 * and returns its display name, or "Option" as a fallback. A left or right press sends a forward
 * or backward layer-change packet that carries the index as a byte. The shown name follows the
 * screen's layerTypes, so it changes only when the screen updates that list.
 */
package com.syveza.swem.forge.client.gui.widgets;

import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class LayerChangerButton extends CycableButton{

    private final JumpScreen screen;
    /**
     * A value of -1 means no layer has been assigned yet. m_6035_ checks for it before indexing
     * layerTypes.
     */
    private int layer = -1;

    public LayerChangerButton(int x, int y, int width, int height, Component title, JumpScreen screen) {
        super(x, y, width, height, title, new LayerChangerButton.Press());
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
     * Set the current jump layer of this button.
     * @param layer
     * The jump layer.
     */
    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public void m_5691_() {
        super.m_5691_();
    }

    @NotNull
    @Override
    public Component m_6035_() {
        if (layer == -1) return Component.m_237113_("Option");
        // A null entry at the index also gives "Option", which keeps getDisplayName from being
        // called on null.
        if (screen.layerTypes.get(layer) == null) return Component.m_237113_("Option");
        return Component.m_237113_(screen.layerTypes.get(layer).getDisplayName());
    }

    public static class Press implements CycableButton.IPressable {

        @Override
        public void onPress(CycableButton p) {
            final LayerChangerButton button = ((LayerChangerButton)p);
            // The layer index tells the server which layer to cycle. If setLayer was never called,
            // the byte sent is -1.
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.CHANGE_LAYER_FORWARDS, (byte)button.layer));
        }

        @Override
        public void onRightPress(CycableButton p) {
            final LayerChangerButton button = ((LayerChangerButton)p);
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.CHANGE_LAYER_BACKWARDS, (byte)button.layer));
        }
    }
}
