// Stand-in for Minecraft's LootItem: a loot entry that yields one stack of an item.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;
import java.util.function.Consumer;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    private LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }


    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) { return new Builder(item.asItem()); }
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) { return lootTableItem(item); }

    @Override
    public JsonObject toJson() {
        JsonObject json = toJson("item");
        json.addProperty("name", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        return json;
    }

    @Override
    protected void createItemStackRaw(Consumer<ItemStack> output, LootContext context) { output.accept(new ItemStack(item)); }

    private static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) { this.item = item; }

        @Override protected Builder getThis() { return this; }
        @Override public LootPoolEntryContainer build() { return new LootItem(item, weight, quality, getConditions(), getFunctions()); }
    }
}
