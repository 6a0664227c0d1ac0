/*
 * A brewing-stand recipe tied to one base potion, one ingredient item and one output item. The
 * stand tests the bottle and the ingredient separately through isInput and isIngredient, and
 * getOutput repeats both tests before building a result.
 */
package com.syveza.swem.item.potions;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;

/**
 * Brews a bottle of the given potion with the ingredient into one of the mod's potion items.
 */
public class PotionItemBrewingRecipe implements IBrewingRecipe {

    private final Holder<Potion> inputPotion;
    private final Item ingredient;
    private final Item output;

    public PotionItemBrewingRecipe(Holder<Potion> inputPotion, Item ingredient, Item output) {
        this.inputPotion = inputPotion;
        this.ingredient = ingredient;
        this.output = output;
    }

    @Override
    public boolean isInput(ItemStack input) {
        PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
        // Only a plain potion bottle matches: splash or lingering bottles with the same potion
        // fail the Items.POTION test, and a bottle without potion contents fails the null check.
        return input.is(Items.POTION) && contents != null && contents.is(this.inputPotion);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.is(this.ingredient);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // The result is a new single output item with no potion contents carried over; any
        // mismatch returns EMPTY.
        return this.isInput(input) && this.isIngredient(ingredient) ? new ItemStack(this.output) : ItemStack.EMPTY;
    }
}
