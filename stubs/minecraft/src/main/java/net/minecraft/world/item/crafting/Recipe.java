// Stand-in for Minecraft's Recipe: 1.21 shape (matched against a RecipeInput) plus the 1.20.1 Container
// forms under their SRG names, which forward to the 1.21 ones by default.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    /**
     * Minecraft leaves matches, assemble, canCraftInDimensions, getResultItem, getSerializer and
     * getType abstract; this stub gives them false, empty, true, empty, null and null, so a recipe
     * that omits an override still compiles and never matches.
     */
    default boolean matches(T input, Level level) { return false; }
    default ItemStack assemble(T input, HolderLookup.Provider registries) { return ItemStack.EMPTY; }
    default boolean canCraftInDimensions(int width, int height) { return m_8004_(width, height); }
    default boolean m_8004_(int width, int height) { return true; }
    default ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }
    default ItemStack m_8043_(RegistryAccess registries) { return getResultItem(registries); }
    default RecipeSerializer<?> getSerializer() { return m_7707_(); }
    default RecipeSerializer<?> m_7707_() { return null; }
    default RecipeType<?> getType() { return m_6671_(); }
    default RecipeType<?> m_6671_() { return null; }
    default boolean isSpecial() { return false; }
    default NonNullList<Ingredient> getIngredients() { return NonNullList.create(); }

    // 1.20.1 forms (the recipe keeps its own id there)
    default ResourceLocation getId() { return m_6423_(); }
    default ResourceLocation m_6423_() { return null; }
    default boolean m_5818_(Container container, Level level) { return false; }
    default ItemStack m_5874_(Container container, RegistryAccess registries) { return ItemStack.EMPTY; }
}
