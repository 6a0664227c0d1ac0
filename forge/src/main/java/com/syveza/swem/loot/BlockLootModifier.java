/*
 * Global loot modifier that appends one stack of a configured item to whatever loot was generated.
 * The CODEC reads conditions and functions through FunctionLootModifier.functionsCodecStart, then
 * an itemToAdd field resolved through the Forge item registry. doApply builds a stack of that item
 * and passes it through applyFunctions before adding it.
 */
package com.syveza.swem.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class BlockLootModifier extends FunctionLootModifier {

    public static final Codec<BlockLootModifier> CODEC = RecordCodecBuilder.create(inst -> FunctionLootModifier.functionsCodecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("itemToAdd").forGetter(m -> m.itemToAdd))
            .apply(inst, BlockLootModifier::new));

    private final LootItemFunction[] functions;
    private final Item itemToAdd;

    protected BlockLootModifier(LootItemCondition[] conditionsIn, LootItemFunction[] functions, Item itemToAdd) {
        super(conditionsIn, functions);
        // The functions array goes both to the superclass and into this field.
        this.functions = functions;
        this.itemToAdd = itemToAdd;
    }


    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The stack starts with a count of one; the stack returned by applyFunctions is the one
        // added.
        ItemStack stack = applyFunctions(new ItemStack(this.itemToAdd), context);
        // Existing loot is kept: the incoming list is mutated and returned, not copied.
        generatedLoot.add(stack);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
