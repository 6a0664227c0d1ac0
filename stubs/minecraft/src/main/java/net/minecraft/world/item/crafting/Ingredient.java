// Stand-in for Minecraft's Ingredient: a recipe input test (explicit stacks and/or an item tag).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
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
}
