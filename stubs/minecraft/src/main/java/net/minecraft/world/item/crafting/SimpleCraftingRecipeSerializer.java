// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: serializer of a special recipe that only
// stores its crafting-book category (1.21 factory) or id + category (1.20.1 factory).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;
    private final MapCodec<T> codec;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
        this.codec = CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).xmap(factory::create, CraftingRecipe::category);
    }
    /**
     * The 1.20.1 factory always receives a null id here, whereas Minecraft 1.20.1 passes the id of
     * the recipe being read.
     */
    public SimpleCraftingRecipeSerializer(LegacyFactory<T> factory) { this((Factory<T>) c -> factory.create(null, c)); }

    @Override public MapCodec<T> codec() { return codec; }
    public T create(CraftingBookCategory category) { return factory.create(category); }

    @FunctionalInterface public interface Factory<T extends CraftingRecipe> { T create(CraftingBookCategory category); }
    @FunctionalInterface public interface LegacyFactory<T extends CraftingRecipe> { T create(ResourceLocation id, CraftingBookCategory category); }
}
