// Stand-in for NeoForge's DifferenceIngredient: matches what the base ingredient matches, minus what the other matches.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class DifferenceIngredient extends Ingredient {
    private final Ingredient base;
    private final Ingredient subtracted;

    private DifferenceIngredient(Ingredient base, Ingredient subtracted) {
        super(List.of(), null);
        this.base = base;
        this.subtracted = subtracted;
    }

    public static Ingredient of(Ingredient base, Ingredient subtracted) { return new DifferenceIngredient(base, subtracted); }

    @Override
    public boolean test(ItemStack stack) { return stack != null && !stack.isEmpty() && base.test(stack) && !subtracted.test(stack); }

    @Override
    public ItemStack[] getItems() { return Arrays.stream(base.getItems()).filter(s -> !subtracted.test(s)).toArray(ItemStack[]::new); }

    @Override
    public boolean isEmpty() { return getItems().length == 0; }

    /** {"type": "neoforge:difference", "base": ..., "subtracted": ...}. */
    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "neoforge:difference");
        json.add("base", base.toJson());
        json.add("subtracted", subtracted.toJson());
        return json;
    }

    public static Ingredient fromJson(JsonObject json) { return of(Ingredient.fromJson(json.get("base")), Ingredient.fromJson(json.get("subtracted"))); }
}
