// Stand-in for Minecraft's CraftingRecipe: a crafting-table recipe (1.21 CraftingInput form; 1.20.1
// CraftingContainer form bridges into it).
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override default RecipeType<?> m_6671_() { return RecipeType.CRAFTING; }
    /**
     * Defaults to MISC in this stub, while Minecraft's CraftingRecipe leaves category abstract for
     * each recipe to supply.
     */
    default CraftingBookCategory category() { return CraftingBookCategory.MISC; }
    default CraftingBookCategory m_245232_() { return category(); }

    default boolean matches(CraftingContainer inv, Level level) { return m_5818_(inv, level); }
    default ItemStack assemble(CraftingContainer inv, RegistryAccess registries) { return m_5874_(inv, registries); }
    @Override default boolean m_5818_(Container container, Level level) {
        return container instanceof CraftingContainer c && matches(c.asCraftInput(), level);
    }
    @Override default ItemStack m_5874_(Container container, RegistryAccess registries) {
        return container instanceof CraftingContainer c ? assemble(c.asCraftInput(), registries) : ItemStack.EMPTY;
    }
}
