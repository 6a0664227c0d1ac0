/*
 * Asks the brewing recipe registry for outputs to check the mod's brewing recipes. A rainbow egg
 * turns the potion built as water into a rainbow chic item, and the other potion constant used
 * here gives nothing with the egg. A glistening melon works the other way round: it gives fly
 * spray only from that other potion. A cantazarite potion with blue dye gives a male potion. An
 * empty output stack means no recipe matches the pair.
 */
package com.syveza.swem.forge.items.potions;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import org.junit.jupiter.api.Test;

class PotionItemBrewingRecipeTest extends TestGame {

    @Test
    void aRainbowEggInAWaterBottleBrewsRainbowChicAndInNoOtherPotion() {
        ItemStack water = PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.f_43599_);
        ItemStack egg = new ItemStack(ItemSetup.RAINBOW_EGG.get());
        assertTrue(BrewingRecipeRegistry.getOutput(water, egg).is(ItemSetup.RAINBOW_CHIC.get()));
        // The same egg with the other potion constant gives an empty stack, so the recipe checks
        // the potion inside the bottle and not only the bottle item.
        assertTrue(BrewingRecipeRegistry.getOutput(PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.f_43602_), egg).isEmpty());
        ItemStack cantazarite = new ItemStack(ItemSetup.CANTAZARITE_POTION.get());
        assertTrue(BrewingRecipeRegistry.getOutput(cantazarite, new ItemStack(Items.BLUE_DYE)).is(ItemSetup.MALE_POTION.get()));
    }

    @Test
    void aGlisteningMelonBrewsFlySprayFromAnAwkwardPotionOnly() {
        ItemStack melon = new ItemStack(ItemSetup.GLISTENING_MELON.get());
        assertTrue(BrewingRecipeRegistry.getOutput(PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.f_43602_), melon).is(ItemSetup.SPRAY_FLY.get()));
        // Swapping the potions gives the melon no recipe, the mirror of the egg case above.
        assertTrue(BrewingRecipeRegistry.getOutput(PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.f_43599_), melon).isEmpty());
    }
}
