package com.syveza.swem.client.gui.screens;

import com.syveza.swem.block.jumps.StandardLayer;
import com.syveza.swem.client.gui.widgets.AddLayerButton;
import com.syveza.swem.client.gui.widgets.DeleteLayerButton;
import com.syveza.swem.client.gui.widgets.DestroyButton;
import com.syveza.swem.menu.JumpContainer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The jump builder: add and delete buttons keep the layer count between 1 and 5, and the destroy
 * button closes the screen. layerTypes holds the standard chosen per layer number.
 */
public class JumpScreen extends AbstractContainerScreen<JumpContainer> {

    public Button addLayerButton;
    public Button deleteLayerButton;
    public int layerAmount;
    public final Map<Integer, StandardLayer> layerTypes = new HashMap<>();

    public JumpScreen(JumpContainer pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.layerAmount = pMenu.layerAmount;
    }

    @Override
    protected void init() {
        super.init();
        this.addLayerButton = this.addRenderableWidget(new AddLayerButton(this.leftPos + 8, this.topPos + 20, 20, 20, Component.literal("+"), this));
        this.deleteLayerButton = this.addRenderableWidget(new DeleteLayerButton(this.leftPos + 32, this.topPos + 20, 20, 20, Component.literal("-"), this));
        this.addRenderableWidget(new DestroyButton(this.leftPos + 56, this.topPos + 20, 60, 20, Component.literal("Destroy"), this));
    }

    /**
     * The builder has no background texture; only its widgets are drawn.
     */
    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
    }
}
