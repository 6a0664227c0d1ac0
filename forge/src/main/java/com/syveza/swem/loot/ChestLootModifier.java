/*
 * Global loot modifier that adds configured items only to loot tables whose ids appear in lootIds.
 * Each stacks entry pairs a list of items with its own functions and conditions. These are
 * separate from the modifier-wide conditions passed to LootModifier. For every item in an entry,
 * the conditions are tested against the loot context, and a passing item is added after every
 * function has run on it.
 */
package com.syveza.swem.loot;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class ChestLootModifier extends LootModifier {

    /**
     * Each stacks element is one object with items, functions and conditions fields; each
     * Codec.pair reads both halves from that same object.
     */
    public static final Codec<ChestLootModifier> CODEC = RecordCodecBuilder.create(inst -> LootModifier.codecStart(inst)
            .and(inst.group(
                    ResourceLocation.f_135803_.listOf().fieldOf("lootIds").forGetter(ChestLootModifier::getLootIds),
                    Codec.pair(
                            ForgeRegistries.ITEMS.getCodec().listOf().fieldOf("items").codec(),
                            Codec.pair(
                                    FunctionLootModifier.LOOT_FUNCTIONS_CODEC.fieldOf("functions").codec(),
                                    LootModifier.LOOT_CONDITIONS_CODEC.fieldOf("conditions").codec()
                            )
                    ).listOf().fieldOf("stacks").forGetter(ChestLootModifier::getItems)
            ))
            .apply(inst, ChestLootModifier::new));

    private final List<ResourceLocation> lootIds;
    private final List<Pair<List<Item>, Pair<LootItemFunction[], LootItemCondition[]>>> items;

    protected ChestLootModifier(LootItemCondition[] conditionsIn,
                                List<ResourceLocation> lootIds,
                                List<Pair<List<Item>, Pair<LootItemFunction[], LootItemCondition[]>>> items) {
        super(conditionsIn);
        this.lootIds = lootIds;
        this.items = items;
    }

    public List<ResourceLocation> getLootIds() {
        return this.lootIds;
    }

    public List<Pair<List<Item>, Pair<LootItemFunction[], LootItemCondition[]>>> getItems() {
        return items;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Any table not listed, including every table when lootIds is empty, gets its loot back
        // unchanged.
        if (!this.getLootIds().contains(context.getQueriedLootTableId())) {
            return generatedLoot;
        }

        for (Pair<List<Item>, Pair<LootItemFunction[], LootItemCondition[]>> pair : items) {
            // The label lets a failed condition skip the whole item instead of only moving to the
            // next condition.
            nextItem:
            for (Item item : pair.getFirst()) {
                // Conditions are rechecked for each item, so an entry with two items tests its
                // conditions twice and can add one item but not the other.
                ItemStack stack = new ItemStack(item);
                Pair<LootItemFunction[], LootItemCondition[]> funcConditions = pair.getSecond();

                // An empty conditions array adds every item of the entry.
                for (LootItemCondition condition : funcConditions.getSecond()) {
                    if (!condition.test(context)) {
                        // One of the conditions failed, so we should not add this stack.
                        continue nextItem;
                    }
                }

                for (LootItemFunction function : funcConditions.getFirst()) {
                    // Functions run in array order, and each receives the stack the previous one
                    // returned.
                    stack = function.apply(stack, context);
                }

                generatedLoot.add(stack);
            }
        }

        // The same list that came in is returned with the new stacks appended after the existing
        // loot.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
