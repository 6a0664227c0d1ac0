// Stand-in for Minecraft's AnvilScreen: the anvil over its menu, with the name box that renames the item in the first slot.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends ItemCombinerScreen<AnvilMenu> {
    private EditBox name;

    public AnvilScreen(AnvilMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, ResourceLocation.withDefaultNamespace("textures/gui/container/anvil.png"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        name = addRenderableWidget(new EditBox(font, leftPos + 62, topPos + 24, 103, 12, Component.translatable("container.repair")));
        name.setMaxLength(AnvilMenu.MAX_NAME_LENGTH);
        name.setResponder(this::onNameChanged);
    }

    // The typed name goes to the menu while there is an item to rename.
    private void onNameChanged(String text) {
        if (menu.getSlot(0).hasItem()) menu.setItemName(text);
    }
}
