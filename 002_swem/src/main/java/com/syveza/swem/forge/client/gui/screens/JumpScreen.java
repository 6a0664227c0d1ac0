package com.syveza.swem.forge.client.gui.screens;

import com.syveza.swem.forge.blocks.jumps.StandardLayer;
import com.syveza.swem.forge.client.gui.widgets.AddLayerButton;
import com.syveza.swem.forge.client.gui.widgets.DeleteLayerButton;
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
}
