// Stand-in for Minecraft's CraftingContainer: a container laid out as a crafting grid.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public interface CraftingContainer extends Container {
    default int getWidth() { return m_39347_(); }
    /**
     * Width, height and the item list are abstract in Minecraft; this stub fixes the grid at three
     * by three.
     */
    default int m_39347_() { return 3; }
    default int getHeight() { return m_39346_(); }
    default int m_39346_() { return 3; }
    default List<ItemStack> getItems() { return m_280657_(); }
    default List<ItemStack> m_280657_() { List<ItemStack> l = new ArrayList<>(); for (int i = 0; i < getContainerSize(); i++) l.add(getItem(i)); return l; }
    default CraftingInput asCraftInput() { return CraftingInput.of(getWidth(), getHeight(), getItems()); }
}
