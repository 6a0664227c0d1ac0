/*
 * Builds a fixed list of brewing recipes and hands them out to any consumer. init appends five
 * recipes: an awkward potion with glistening melon yields the spray fly item, and a cantazarite
 * potion with a gray, blue, pink or purple dye yields one of four potions. forEach replays the
 * list, so it sees nothing until init has run.
 */
package com.syveza.swem.setup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.brewing.BrewingRecipe;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;

public class BrewingRecipesSetup {


    /**
     * Filled only by init; each call appends five more entries, so calling it twice leaves every
     * recipe listed twice.
     */
    private static final List<BrewingRecipe> RECIPES = new ArrayList<>();

    public static void init() {
        // Non-strict match: any potion whose components include the awkward potion contents counts
        // as this input.
        Ingredient awkwardPotion = DataComponentIngredient.of(
                false, PotionContents.createItemStack(Items.POTION, Potions.AWKWARD)
        );
        Ingredient cantazaritePotion = Ingredient.of(ItemSetup.CANTAZARITE_POTION);

        RECIPES.add(new BrewingRecipe(awkwardPotion, Ingredient.of(ItemSetup.GLISTENING_MELON), new ItemStack(ItemSetup.SPRAY_FLY.get())));
        RECIPES.add(new BrewingRecipe(cantazaritePotion, Ingredient.of(Tags.Items.DYES_GRAY), new ItemStack(ItemSetup.INFERTILITY_POTION.get())));
        RECIPES.add(new BrewingRecipe(cantazaritePotion, Ingredient.of(Tags.Items.DYES_BLUE), new ItemStack(ItemSetup.MALE_POTION.get())));
        RECIPES.add(new BrewingRecipe(cantazaritePotion, Ingredient.of(Tags.Items.DYES_PINK), new ItemStack(ItemSetup.FEMALE_POTION.get())));
        RECIPES.add(new BrewingRecipe(cantazaritePotion, Ingredient.of(Tags.Items.DYES_PURPLE), new ItemStack(ItemSetup.RANDOM_POTION.get())));
    }

    public static void forEach(Consumer<BrewingRecipe> action) {
        RECIPES.forEach(action);
    }

}
