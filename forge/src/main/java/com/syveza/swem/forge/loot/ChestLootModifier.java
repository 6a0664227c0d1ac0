/*
 * Adds fixed items to chest loot as a data-driven global loot modifier. CODEC reads the inherited
 * conditions and functions, a list of loot table ids and a list of items. doApply then appends one
 * function-processed stack per listed item, but only when the table being rolled is one of the
 * listed ids.
 */
package com.syveza.swem.forge.loot;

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
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class ChestLootModifier extends FunctionLootModifier {

    /**
     * The first two fields come from functionsCodecStart and the last two from lootIds and items,
     * so the constructor's parameter order must match this group order for apply to line up.
     */
    public static final Codec<ChestLootModifier> CODEC = RecordCodecBuilder.create((array) -> {
        return functionsCodecStart(array)
                .and(array.group(
                        ResourceLocation.f_135803_.listOf().fieldOf("lootIds").forGetter(ChestLootModifier::getLootIds),
                        ForgeRegistries.ITEMS.getCodec().listOf().fieldOf("items").forGetter(ChestLootModifier::getItems)
                )).apply(array, ChestLootModifier::new);
    });

    private final List<ResourceLocation> lootIds;
    private final List<Item> items;

    protected ChestLootModifier(LootItemCondition[] conditionsIn, LootItemFunction[] functions, List<ResourceLocation> lootIds, List<Item> items) {
        super(conditionsIn, functions);
        this.lootIds = lootIds;
        this.items = items;
    }

    public List<ResourceLocation> getLootIds() {
        return lootIds;
    }

    public List<Item> getItems() {
        return this.items;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Tables not in lootIds pass through unchanged, so an empty lootIds list turns the
        // modifier off.
        if (!getLootIds().contains(context.getQueriedLootTableId())) {
            return generatedLoot;
        }

        // Each entry yields a fresh single-item stack run through the inherited functions, so
        // duplicates add separate stacks: with items [x, x], a matching roll gains two stacks of
        // x.
        for (Item item : this.items) {
            ItemStack stack = this.applyFunctions(new ItemStack(item), context);
            generatedLoot.add(stack);
        }

        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }


}
