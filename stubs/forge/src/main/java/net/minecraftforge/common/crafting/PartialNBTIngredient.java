// Stand-in for Forge's PartialNBTIngredient: matches the given items whose NBT contains all of the given tag.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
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
        // Lists must be equal as a whole here, while Forge's partial match also accepts a list in
        // which every element matches some element of the full list.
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

    /** {"type": "forge:partial_nbt", "items": [ids], "nbt": "<NBT text>"}. */
    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "forge:partial_nbt");
        JsonArray ids = new JsonArray();
        items.stream().map(i -> String.valueOf(BuiltInRegistries.ITEM.getKey(i))).sorted().forEach(ids::add);
        json.add("items", ids);
        json.addProperty("nbt", nbt.toString());
        return json;
    }

    /**
     * This needs an "items" array and a string "nbt"; Forge's also takes a single "item" and "nbt"
     * given as a JSON object.
     */
    static Ingredient fromJson(JsonObject json) {
        List<Item> list = new ArrayList<>();
        for (JsonElement id : json.getAsJsonArray("items")) list.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())));
        return of(TagParser.parseTag(json.get("nbt").getAsString()), list.toArray(new Item[0]));
    }
}
