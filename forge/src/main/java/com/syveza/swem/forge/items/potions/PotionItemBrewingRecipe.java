/*
 * Forge brewing recipe matching one potion bottle plus one ingredient item. isInput needs the
 * stack to be Items.f_42589_ holding exactly this Potion, compared by reference; getOutput repeats
 * both checks and gives a fresh single stack of the output item, or ItemStack.f_41583_ when either
 * check fails. The output stack carries no potion data of its own.
 */
package com.syveza.swem.forge.items.potions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.common.brewing.IBrewingRecipe;

/**
 * Brews a bottle of the given potion with the ingredient into one of the mod's potion items.
 */
public class PotionItemBrewingRecipe implements IBrewingRecipe {

    private final Potion input;
    private final Item ingredient;
    private final PotionItem output;

    public PotionItemBrewingRecipe(Potion input, Item ingredient, PotionItem output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    @Override
    public boolean isInput(ItemStack input) {
        return input.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(input) == this.input;
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(this.ingredient);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        return this.isInput(input) && this.isIngredient(ingredient) ? new ItemStack(this.output) : ItemStack.f_41583_;
    }
}
