// Stand-in for NeoForge's DataComponentIngredient: matches the given items when they carry given data components
// (strict: exactly the same components; otherwise: at least the reference's component values).
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class DataComponentIngredient extends Ingredient {
    private final List<ItemStack> references;
    private final boolean strict;

    private DataComponentIngredient(List<ItemStack> references, boolean strict) {
        super(references, null);
        this.references = references;
        this.strict = strict;
    }

    public static Ingredient of(boolean strict, ItemStack stack) { return new DataComponentIngredient(List.of(stack.copy()), strict); }

    /** The given items, each carrying this component value. */
    public static <T> Ingredient of(boolean strict, DataComponentType<? super T> type, T value, ItemLike... items) {
        return new DataComponentIngredient(Arrays.stream(items).map(i -> {
            ItemStack s = new ItemStack(i);
            s.set(type, value);
            return s;
        }).toList(), strict);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack reference : references) if (matches(reference, stack)) return true;
        return false;
    }

    private boolean matches(ItemStack reference, ItemStack stack) {
        if (!ItemStack.isSameItem(stack, reference)) return false;
        if (strict) return ItemStack.isSameItemSameComponents(stack, reference);
        for (DataComponentType<?> type : BuiltInRegistries.DATA_COMPONENT_TYPE)
            if (reference.has(type) && !Objects.equals(reference.get(type), stack.get(type))) return false;
        return true;
    }

    /** {"type": "neoforge:components", "items": [ids], "components": {the references' components an item lacks}, "strict": ...}. */
    @Override
    @SuppressWarnings("unchecked")
    public JsonElement toJson() {
        // NeoForge encodes this ingredient through its codec. Here the JSON is built by hand, and
        // the components come only from the first reference: each one that is not transient and
        // differs from a fresh stack of the same item.
        JsonObject json = new JsonObject();
        json.addProperty("type", "neoforge:components");
        JsonArray items = new JsonArray();
        references.forEach(r -> items.add(String.valueOf(BuiltInRegistries.ITEM.getKey(r.getItem()))));
        json.add("items", items);
        JsonObject components = new JsonObject();
        ItemStack reference = references.get(0), plain = new ItemStack(reference.getItem());
        for (DataComponentType<?> type : BuiltInRegistries.DATA_COMPONENT_TYPE)
            if (reference.has(type) && !type.isTransient() && !Objects.equals(reference.get(type), plain.get(type)))
                components.add(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)), ((Codec<Object>) type.codec()).encodeStart(JsonOps.INSTANCE, reference.get(type)).getOrThrow());
        json.add("components", components);
        json.addProperty("strict", strict);
        return json;
    }

    @SuppressWarnings("unchecked")
    public static Ingredient fromJson(JsonObject json) {
        List<ItemStack> references = json.getAsJsonArray("items").asList().stream().map(id -> {
            ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())));
            json.getAsJsonObject("components").entrySet().forEach(e -> {
                DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey()));
                s.set(type, type.codec().parse(JsonOps.INSTANCE, e.getValue()).getOrThrow());
            });
            return s;
        }).toList();
        return new DataComponentIngredient(references, json.has("strict") && json.get("strict").getAsBoolean());
    }
}
