// Part of the recipe-builder stand-ins: state shared by the shaped and shapeless builders (result, group, unlock criteria), and saving.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public abstract class CraftingRecipeBuilder<B extends CraftingRecipeBuilder<B>> {
    protected final RecipeCategory category;
    protected final ItemLike result;
    protected final int count;
    protected final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    @Nullable protected String group;

    protected CraftingRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private B self() { return (B) this; }

    public B unlockedBy(String name, Criterion<?> criterion) { criteria.put(name, criterion); return self(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public B m_126132_(String name, CriterionTriggerInstance instance) {
        return unlockedBy(name, new Criterion(((Advancement.TriggerBound) instance).trigger(), instance));
    }

    public B group(@Nullable String group) { this.group = group; return self(); }
    public B m_126145_(@Nullable String group) { return group(group); }

    public ItemLike getResult() { return result; }

    protected abstract FinishedRecipe finish(ResourceLocation id, boolean legacy);

    public void save(RecipeOutput output, ResourceLocation id) { save(output, id, false); }

    private void save(RecipeOutput output, ResourceLocation id, boolean legacy) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        FinishedRecipe recipe = finish(id, legacy);
        output.accept(id, recipe, recipe.advancement());
    }
    public void save(RecipeOutput output) { save(output, BuiltInRegistries.ITEM.getKey(result.asItem())); }
    /**
     * Unlike Minecraft, which throws when a given id equals the result item's default recipe id,
     * this stub saves any id without that check, here and in m_176500_.
     */
    public void save(RecipeOutput output, String id) { save(output, ResourceLocation.parse(id)); }

    public void m_126140_(Consumer<FinishedRecipe> output, ResourceLocation id) { save((rid, recipe, adv) -> output.accept(recipe), id, true); }
    public void m_176498_(Consumer<FinishedRecipe> output) { m_126140_(output, BuiltInRegistries.ITEM.getKey(result.asItem())); }
    public void m_176500_(Consumer<FinishedRecipe> output, String id) { m_126140_(output, ResourceLocation.parse(id)); }
}
