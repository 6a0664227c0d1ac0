/*
 * An abstract base for loot modifiers that carry a list of loot item functions. Subclasses build
 * their codec from functionsCodecStart, which adds a "functions" field to the conditions. They
 * then pass the stacks they produce through applyFunctions.
 */
package com.syveza.swem.loot;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifier;

/**
 * A loot modifier that also carries loot item functions (field "functions") to run on the stacks it
 * adds.
 */
public abstract class FunctionLootModifier extends LootModifier {

    /**
     * xmap turns the decoded list into an array, and Arrays::asList turns the array back into a
     * list when encoding.
     */
    public static final Codec<LootItemFunction[]> LOOT_FUNCTIONS_CODEC = LootItemFunctions.CODEC.listOf().xmap(l -> l.toArray(new LootItemFunction[0]), Arrays::asList);

    protected final LootItemFunction[] functions;

    protected FunctionLootModifier(LootItemCondition[] conditionsIn, LootItemFunction[] functions) {
        super(conditionsIn);
        this.functions = functions;
    }

    /**
     * Extends LootModifier's codecStart (the conditions) with the "functions" field, giving a
     * two-field product that a subclass can extend with its own fields before mapping to its
     * constructor.
     */
    protected static <T extends FunctionLootModifier> Products.P2<RecordCodecBuilder.Mu<T>, LootItemCondition[], LootItemFunction[]> functionsCodecStart(RecordCodecBuilder.Instance<T> instance) {
        return codecStart(instance).and(LOOT_FUNCTIONS_CODEC.fieldOf("functions").forGetter(lm -> lm.functions));
    }

    /**
     * Functions run in array order, and each receives the stack the previous one returned. An
     * empty array returns the input stack as is.
     */
    protected ItemStack applyFunctions(ItemStack stack, LootContext context) {
        for (LootItemFunction function : this.functions) {
            stack = function.apply(stack, context);
        }
        return stack;
    }
}
