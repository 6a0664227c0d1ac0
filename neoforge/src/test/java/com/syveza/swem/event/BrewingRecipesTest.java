/*
 * Checks the brewing mixes set up for the cantazarite potion: brewing gray dye into it yields the
 * infertility potion and pink dye yields the female potion, with the same cantazarite stack
 * serving as input to both mixes.
 */
package com.syveza.swem.event;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class BrewingRecipesTest extends SwemGameTest {

    @Test
    void aDyeBrewedIntoTheCantazaritePotionGivesItsBreedingPotion() {
        ItemStack cantazarite = new ItemStack(ItemSetup.CANTAZARITE_POTION.get());
        assertTrue(game.potionBrewing.mix(new ItemStack(Items.GRAY_DYE), cantazarite).is(ItemSetup.INFERTILITY_POTION.get()));
        assertTrue(game.potionBrewing.mix(new ItemStack(Items.PINK_DYE), cantazarite).is(ItemSetup.FEMALE_POTION.get()));
    }
}
