/*
 * Puts a cycling button on the jump screen that shows and changes the color of one jump layer. The
 * screen gives the button its layer index through setLayer. m_6035_ then looks up
 * screen.layerColors at that index and turns the color's underscore-separated name into spaced
 * words with capital first letters. A left or right press sends a forward or backward color-change
 * packet that carries the layer index as a byte.
 */
package com.syveza.swem.forge.client.gui.widgets;

import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;
import com.syveza.swem.forge.util.SWEMUtil;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ColorChangerButton extends CycableButton{
    private final JumpScreen screen;
    /**
     * The value stays -1 until setLayer is called, and a press before then sends -1 cast to a
     * byte.
     */
    private int layer = -1;
    public ColorChangerButton(int x, int y, int width, int height, Component title, JumpScreen screen) {
        super(x, y, width, height, title, new ColorChangerButton.Press());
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

    @NotNull
    @Override
    public Component m_6035_() {
        // Layers past screen.layerAmount show "White" without reading layerColors. The test is
        // strict, so a layer equal to layerAmount still reads the list.
        if (screen.layerAmount < layer) {
            return Component.m_237113_("White");
        }

        String colorName = SWEMUtil.logicalByIndex(screen.layerColors.get(layer)).m_41065_();
        // For example, a name "light_blue" splits into "light" and "blue". Each part gets an
        // upper-case first character, and the parts join with one space into "Light Blue".
        String[] names = colorName.split("_");
        StringBuilder finalName = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String subName = name.substring(1);
            char firstChar = Character.toUpperCase(name.charAt(0));

            finalName.append(firstChar).append(subName);
            if (i + 1 < names.length) {
                finalName.append(" ");
            }
        }

        return Component.m_237113_(finalName.toString());
    }

    public static class Press implements CycableButton.IPressable {

        @Override
        public void onPress(CycableButton p) {
            final ColorChangerButton button = ((ColorChangerButton)p);
            // The layer index is narrowed to a byte, so it must fit in a byte's range to reach the
            // server unchanged.
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.CHANGE_COLOR_FORWARD, (byte)button.layer));
        }

        @Override
        public void onRightPress(CycableButton p) {
            final ColorChangerButton button = ((ColorChangerButton)p);
            // A right press mirrors the left press, with the opposite direction and the same layer
            // byte.
            SWEMPackets.sendToServer(new ServerboundJumpsActionPacket(ServerboundJumpsActionPacket.Action.CHANGE_COLOR_BACKWARDS, (byte)button.layer));
        }
    }
}
