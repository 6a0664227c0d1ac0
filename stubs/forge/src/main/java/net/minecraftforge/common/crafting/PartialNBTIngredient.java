// Stand-in for Forge's PartialNBTIngredient: matches the given items whose NBT contains all of the given tag.
package net.minecraftforge.common.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class PartialNBTIngredient extends Ingredient {
    private final Set<Item> items;
    private final CompoundTag nbt;

    protected PartialNBTIngredient(Set<Item> items, CompoundTag nbt) {
        super(List.of(), null);
        if (items.isEmpty()) throw new IllegalArgumentException("Cannot create a PartialNBTIngredient with no items");
        this.items = items;
        this.nbt = nbt;
    }

    public static PartialNBTIngredient of(CompoundTag nbt, ItemLike... items) {
        return new PartialNBTIngredient(Arrays.stream(items).map(ItemLike::asItem).collect(Collectors.toSet()), nbt);
    }

    @Override
    public boolean test(ItemStack input) { return input != null && items.contains(input.getItem()) && contains(input.getTag(), nbt); }

    /** True if every key of the partial tag is in the full tag with an equal value (compounds compared the same way). */
    private static boolean contains(Tag full, Tag partial) {
        if (partial == null) return true;
        if (full == null) return false;
        if (partial instanceof CompoundTag p && full instanceof CompoundTag f) {
            for (String key : p.getAllKeys()) if (!contains(f.get(key), p.get(key))) return false;
            return true;
        }
        return Objects.equals(full, partial);
    }

    @Override
    public ItemStack[] getItems() {
        return items.stream().map(i -> { ItemStack s = new ItemStack(i); s.setTag(nbt.copy()); return s; }).toArray(ItemStack[]::new);
    }

    @Override
    public boolean isEmpty() { return false; }
}
