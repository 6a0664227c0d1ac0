// Stand-in for Minecraft's SpecialRecipeBuilder: a recipe that is only its serializer (custom crafting logic).
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

public class SpecialRecipeBuilder {
    private final RecipeSerializer<?> serializer;

    public SpecialRecipeBuilder(RecipeSerializer<?> serializer) { this.serializer = serializer; }

    public static SpecialRecipeBuilder special(RecipeSerializer<? extends CraftingRecipe> serializer) { return new SpecialRecipeBuilder(serializer); }
    /** 1.21 form: the recipe's own serializer, taken from one made by the factory. */
    public static SpecialRecipeBuilder special(Function<CraftingBookCategory, ? extends CraftingRecipe> factory) { return new SpecialRecipeBuilder(factory.apply(CraftingBookCategory.MISC).getSerializer()); }
    public static SpecialRecipeBuilder m_245676_(RecipeSerializer<? extends CraftingRecipe> serializer) { return special(serializer); }

    public void save(RecipeOutput output, ResourceLocation id) {
        // With a null category, this stub writes no "category" key, while Minecraft's special
        // recipes also carry the misc crafting book category.
        output.accept(id, new FinishedRecipe.Crafting(id, serializer, "special", null, null, 0, null, List.of(), Map.of(), List.of(), Map.of(), false), null);
    }
    public void save(RecipeOutput output, String id) { save(output, ResourceLocation.parse(id)); }
    public void m_126359_(Consumer<FinishedRecipe> output, String id) { save((rid, recipe, adv) -> output.accept(recipe), id); }
}
