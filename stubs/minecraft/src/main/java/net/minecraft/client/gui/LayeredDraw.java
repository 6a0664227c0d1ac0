// Stand-in for Minecraft's LayeredDraw: an ordered list of HUD layers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs layers in order without Minecraft's depth step between them.
 */
public class LayeredDraw {
    @FunctionalInterface
    public interface Layer { void render(GuiGraphics guiGraphics, float partialTick); }

    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    public void render(GuiGraphics guiGraphics, float partialTick) {
        for (Layer layer : layers) layer.render(guiGraphics, partialTick);
    }
}
