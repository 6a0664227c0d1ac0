// Stand-in for Minecraft's LootDataType: reads a loot table from its data-pack JSON (the form LootTable.toJson writes):
// the entry, condition, function and number kinds the tables here use.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import java.util.List;

public class LootDataType {
    public static LootTable table(JsonObject json) {
        LootTable.Builder table = LootTable.lootTable();
        if (json.has("type")) {
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            // Only these four sets are matched; any other type, including ones the game defines
            // such as fishing, silently leaves the empty set.
            for (var set : List.of(LootContextParamSets.EMPTY, LootContextParamSets.CHEST, LootContextParamSets.BLOCK, LootContextParamSets.ENTITY))
                if (type.equals(LootContextParamSets.getKey(set))) table.setParamSet(set);
        }
        if (json.has("pools")) for (JsonElement p : json.getAsJsonArray("pools")) table.withPool(pool(p.getAsJsonObject()));
        if (json.has("functions")) for (JsonElement f : json.getAsJsonArray("functions")) table.apply(function(f.getAsJsonObject()));
        // random_sequence is not read, though the game reads it and toJson writes it.
        return table.build();
    }

    private static LootPool.Builder pool(JsonObject json) {
        LootPool.Builder pool = LootPool.lootPool().setRolls(number(json.get("rolls")));
        if (json.has("bonus_rolls")) pool.setBonusRolls(number(json.get("bonus_rolls")));
        for (JsonElement e : json.getAsJsonArray("entries")) pool.add(entry(e.getAsJsonObject()));
        conditions(json, pool);
        if (json.has("functions")) for (JsonElement f : json.getAsJsonArray("functions")) pool.apply(function(f.getAsJsonObject()));
        return pool;
    }

    private static LootPoolEntryContainer.Builder<?> entry(JsonObject json) {
        String type = json.get("type").getAsString();
        LootPoolEntryContainer.Builder<?> entry;
        // Only item and alternatives entries are read; the game also has tag, loot_table, empty,
        // group, sequence and dynamic entries.
        switch (type) {
            case "minecraft:item" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("name").getAsString()));
                LootPoolSingletonContainer.Builder<?> single = LootItem.lootTableItem(item);
                if (json.has("weight")) single.setWeight(json.get("weight").getAsInt());
                if (json.has("quality")) single.setQuality(json.get("quality").getAsInt());
                if (json.has("functions")) for (JsonElement f : json.getAsJsonArray("functions")) single.apply(function(f.getAsJsonObject()));
                entry = single;
            }
            case "minecraft:alternatives" -> {
                AlternativesEntry.Builder alternatives = new AlternativesEntry.Builder();
                for (JsonElement c : json.getAsJsonArray("children")) alternatives.otherwise(entry(c.getAsJsonObject()));
                entry = alternatives;
            }
            default -> throw new IllegalArgumentException("Unknown loot entry type " + type);
        }
        conditions(json, entry);
        return entry;
    }

    private static LootItemConditionalFunction.Builder<?> function(JsonObject json) {
        String type = json.get("function").getAsString();
        LootItemConditionalFunction.Builder<?> function = switch (type) {
            case "minecraft:set_count" -> SetItemCountFunction.setCount(number(json.get("count")), json.has("add") && json.get("add").getAsBoolean());
            case "minecraft:explosion_decay" -> ApplyExplosionDecay.explosionDecay();
            case "minecraft:apply_bonus" -> {
                var enchantment = BuiltInRegistries.ENCHANTMENT.getHolder(ResourceLocation.parse(json.get("enchantment").getAsString())).orElseThrow();
                // Any formula but ore_drops is read as a uniform bonus, whereas the game also has
                // binomial_with_bonus_count with its own parameters.
                yield json.get("formula").getAsString().equals("minecraft:ore_drops") ? ApplyBonusCount.addOreBonusCount(enchantment)
                        : ApplyBonusCount.addUniformBonusCount(enchantment, json.has("parameters") ? json.getAsJsonObject("parameters").get("bonusMultiplier").getAsInt() : 1);
            }
            case "minecraft:copy_components" -> {
                // The source field is ignored and always taken as the block entity, and exclude is
                // not read.
                CopyComponentsFunction.Builder copy = CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY);
                if (json.has("include")) for (JsonElement id : json.getAsJsonArray("include"))
                    copy.include(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(id.getAsString())));
                yield copy;
            }
            default -> throw new IllegalArgumentException("Unknown loot function type " + type);
        };
        conditions(json, function);
        return function;
    }

    private static void conditions(JsonObject json, ConditionUserBuilder<?> builder) {
        if (!json.has("conditions")) return;
        for (JsonElement c : json.getAsJsonArray("conditions")) {
            LootItemCondition condition = LootItemConditions.CODEC.parse(JsonOps.INSTANCE, c).getOrThrow();
            builder.when(() -> condition);
        }
    }

    private static NumberProvider number(JsonElement json) {
        if (json.isJsonPrimitive()) return ConstantValue.exactly(json.getAsFloat());
        JsonObject o = json.getAsJsonObject();
        // An object without a type is read as constant here; the game reads it as uniform.
        String type = o.has("type") ? o.get("type").getAsString() : "minecraft:constant";
        return switch (type) {
            case "minecraft:constant" -> ConstantValue.exactly(o.get("value").getAsFloat());
            case "minecraft:uniform" -> UniformGenerator.between(o.get("min").getAsFloat(), o.get("max").getAsFloat());
            default -> throw new IllegalArgumentException("Unknown number provider type " + type);
        };
    }
}
