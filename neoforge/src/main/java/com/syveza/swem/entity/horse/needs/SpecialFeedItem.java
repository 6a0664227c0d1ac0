/*
 * Pairs an id with an ingredient matcher and an action run on a horse that eats a matching stack.
 * The action does nothing until the package-private chained setter replaces it.
 */
package com.syveza.swem.entity.horse.needs;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class SpecialFeedItem {

    private final ResourceLocation id;
    private final Ingredient item;
    private Consumer<AbstractSwemHorse> onEaten = horse -> {};

    public SpecialFeedItem(ResourceLocation id, Ingredient item) {
        this.id = id;
        this.item = item;
    }

    /**
     * Returns this for chaining, and replaces any earlier action.
     */
    SpecialFeedItem setOnEaten(Consumer<AbstractSwemHorse> onEaten) {
        this.onEaten = onEaten;
        return this;
    }

    public void onEaten(AbstractSwemHorse horse) {
        this.onEaten.accept(horse);
    }

    public boolean test(ItemStack stack) {
        return this.item.test(stack);
    }

    public ResourceLocation getId() {
        return id;
    }
}
