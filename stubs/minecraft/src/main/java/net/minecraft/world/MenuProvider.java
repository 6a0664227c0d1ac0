// Stand-in for Minecraft's MenuProvider: names and creates a menu for a player.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    /**
     * Abstract in Minecraft; here defaults give an empty name, null menu.
     */
    default Component getDisplayName() { return m_5446_(); }
    default Component m_5446_() { return Component.literal(""); }
    default AbstractContainerMenu createMenu(int id, Inventory inv, Player player) { return m_7208_(id, inv, player); }
    default AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) { return null; }
}
