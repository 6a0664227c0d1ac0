package com.syveza.swem.forge.client.gui.screens;

import com.syveza.swem.forge.blocks.jumps.StandardLayer;
import com.syveza.swem.forge.client.gui.widgets.AddLayerButton;
import com.syveza.swem.forge.client.gui.widgets.ColorChangerButton;
import com.syveza.swem.forge.client.gui.widgets.DeleteLayerButton;
import com.syveza.swem.forge.client.gui.widgets.DestroyButton;
import com.syveza.swem.forge.client.gui.widgets.LayerChangerButton;
import com.syveza.swem.forge.client.gui.widgets.StandardChangerButton;
import com.syveza.swem.forge.container.JumpContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The jump builder: per layer a kind and a colour index, and buttons to add or delete layers.
 */
public class JumpScreen extends AbstractContainerScreen<JumpContainer> {

    public int layerAmount;
    public final List<Integer> layerColors = new ArrayList<>();
    /**
     * A layer with no entry shows no kind.
     */
    public final Map<Integer, StandardLayer> layerTypes = new HashMap<>();
    public AddLayerButton addLayerButton;
    public DeleteLayerButton deleteLayerButton;

    public JumpScreen(JumpContainer menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.layerAmount = menu.layerAmount;
    }

    /**
     * Add and delete buttons, a kind and a colour button for each of the five layers, then the
     * standard and destroy buttons. Every layer starts white.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = this.f_97735_ + 8;
        int y = this.f_97736_ + 18;
        this.addLayerButton = this.m_142416_(new AddLayerButton(x, y, 20, 20, Component.m_237113_("+"), this));
        this.deleteLayerButton = this.m_142416_(new DeleteLayerButton(x + 24, y, 20, 20, Component.m_237113_("-"), this));
        this.layerColors.clear();
        for (int layer = 0; layer < 5; layer++) {
            this.layerColors.add(0);
            LayerChangerButton kind = this.m_142416_(new LayerChangerButton(x, y + 22 * (layer + 1), 76, 20, Component.m_237113_("Option"), this));
            kind.setLayer(layer);
            ColorChangerButton color = this.m_142416_(new ColorChangerButton(x + 80, y + 22 * (layer + 1), 76, 20, Component.m_237113_("White"), this));
            color.setLayer(layer);
        }
        this.m_142416_(new StandardChangerButton(x + 48, y, 60, 20, Component.m_237113_("Option"), this));
        this.m_142416_(new DestroyButton(x + 112, y, 44, 20, Component.m_237113_("Destroy"), this));
    }
}
