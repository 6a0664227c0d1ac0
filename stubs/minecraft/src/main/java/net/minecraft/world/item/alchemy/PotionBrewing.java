// Stand-in for Minecraft 1.21's PotionBrewing: brewing containers and mixes (plus NeoForge's recipe list),
// built through a Builder during RegisterBrewingRecipesEvent.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;

public class PotionBrewing {
    private final List<Item> containers;
    private final List<IBrewingRecipe> recipes;

    PotionBrewing(List<Item> containers, List<IBrewingRecipe> recipes) { this.containers = List.copyOf(containers); this.recipes = List.copyOf(recipes); }

    public boolean isInput(ItemStack stack) { return containers.contains(stack.getItem()) || recipes.stream().anyMatch(r -> r.isInput(stack)); }
    /**
     * Only recipes added through the Builder count here; Minecraft's PotionBrewing also accepts
     * the ingredients of its potion and container mixes, which this stub does not hold.
     */
    public boolean isIngredient(ItemStack stack) { return recipes.stream().anyMatch(r -> r.isIngredient(stack)); }
    public boolean hasMix(ItemStack input, ItemStack ingredient) { return !mix(ingredient, input).isEmpty(); }
    public ItemStack mix(ItemStack ingredient, ItemStack input) {
        for (IBrewingRecipe r : recipes) {
            ItemStack out = r.getOutput(input, ingredient);
            if (!out.isEmpty()) return out;
        }
        return ItemStack.EMPTY;
    }
    public List<IBrewingRecipe> getRecipes() { return recipes; }

    public static class Builder {
        private final List<Item> containers = new ArrayList<>();
        private final List<IBrewingRecipe> recipes = new ArrayList<>();

        public void addContainer(Item item) { containers.add(item); }
        public void addRecipe(IBrewingRecipe recipe) { recipes.add(recipe); }
        public void addRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
            recipes.add(new IBrewingRecipe() {
                @Override public boolean isInput(ItemStack s) { return input.test(s); }
                @Override public boolean isIngredient(ItemStack s) { return ingredient.test(s); }
                @Override public ItemStack getOutput(ItemStack in, ItemStack ing) { return isInput(in) && isIngredient(ing) ? output.copy() : ItemStack.EMPTY; }
            });
        }
        public PotionBrewing build() { return new PotionBrewing(containers, recipes); }
    }
}
