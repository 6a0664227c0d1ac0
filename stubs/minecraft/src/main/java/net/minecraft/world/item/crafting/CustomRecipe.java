// Stand-in for Minecraft's CustomRecipe: a special (code-defined) crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) { this(null, category); }
    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) { this.id = id; this.category = category; }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public CraftingBookCategory category() { return category; }
    @Override public boolean isSpecial() { return true; }
}
