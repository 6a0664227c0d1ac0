// Stand-in for Minecraft's Ingredient: a recipe input test (explicit stacks and/or an item tag).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    public static final Ingredient f_43901_ = EMPTY;

    private final List<ItemStack> stacks;
    private final TagKey<Item> tag;

    protected Ingredient(List<ItemStack> stacks, TagKey<Item> tag) { this.stacks = stacks; this.tag = tag; }

    public static Ingredient of() { return EMPTY; }
    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new)); }
    public static Ingredient m_43929_(ItemLike... items) { return of(items); }
    public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }
    public static Ingredient m_43927_(ItemStack... stacks) { return of(stacks); }
    public static Ingredient of(Stream<ItemStack> stacks) {
        List<ItemStack> list = stacks.filter(s -> !s.isEmpty()).map(ItemStack::copy).toList();
        return list.isEmpty() ? EMPTY : new Ingredient(list, null);
    }
    public static Ingredient m_43921_(Stream<ItemStack> stacks) { return of(stacks); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }
    public static Ingredient m_204132_(TagKey<Item> tag) { return of(tag); }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        if (tag != null && stack.is(tag)) return true;
        for (ItemStack s : stacks) if (s.is(stack.getItem())) return true;
        return false;
    }
    public TagKey<Item> getTag() { return tag; }
    public ItemStack[] getItems() {
        List<ItemStack> all = new ArrayList<>(stacks);
        if (tag != null) for (Item i : BuiltInRegistries.ITEM) if (new ItemStack(i).is(tag)) all.add(new ItemStack(i));
        return all.toArray(new ItemStack[0]);
    }
    public ItemStack[] m_43908_() { return getItems(); }
    public boolean isEmpty() { return stacks.isEmpty() && tag == null; }
    public boolean m_43947_() { return isEmpty(); }

    /** Loader hook: readers of the loader's own ingredient kinds, by the "type" their JSON names. */
    public static final java.util.Map<ResourceLocation, java.util.function.Function<JsonObject, Ingredient>> TYPES = new java.util.HashMap<>();

    /** {"tag": id} for a tag ingredient, else {"item": id} (or a list of them); a loader's own kind writes its own form. */
    public JsonElement toJson() {
        if (getTag() != null) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", getTag().location().toString());
            return o;
        }
        JsonArray items = new JsonArray();
        for (ItemStack s : getItems()) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(BuiltInRegistries.ITEM.getKey(s.getItem())));
            items.add(o);
        }
        return items.size() == 1 ? items.get(0) : items;
    }
    public JsonElement m_43942_() { return toJson(); }
    /** An ingredient from its JSON: {"item": id}, {"tag": id}, a list of them, or a kind named by "type". */
    public static Ingredient fromJson(JsonElement json) { return ShapedRecipe.ingredient(json); }
    public static Ingredient m_43917_(JsonElement json) { return fromJson(json); }
}
