// Stand-in for Minecraft's ApplyBonusCount: raises a stack's count by an enchantment level on the tool (ore or uniform formula).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;

/**
 * Only the ore and uniform formulas exist here; Minecraft also has a binomial formula, built with
 * addBonusBinomialDistributionCount.
 */
public class ApplyBonusCount extends LootItemConditionalFunction {
    private final Holder<Enchantment> enchantment;
    private final boolean ore;
    private final int bonusMultiplier;

    private ApplyBonusCount(List<LootItemCondition> conditions, Holder<Enchantment> enchantment, boolean ore, int bonusMultiplier) {
        super(conditions);
        this.enchantment = enchantment;
        this.ore = ore;
        this.bonusMultiplier = bonusMultiplier;
    }


    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> enchantment) {
        return new SimpleBuilder(c -> new ApplyBonusCount(c, enchantment, true, 0));
    }
    public static LootItemConditionalFunction.Builder<?> m_79915_(Enchantment enchantment) { return addOreBonusCount(Holder.direct(enchantment)); }

    public static LootItemConditionalFunction.Builder<?> addUniformBonusCount(Holder<Enchantment> enchantment, int bonusMultiplier) {
        return new SimpleBuilder(c -> new ApplyBonusCount(c, enchantment, false, bonusMultiplier));
    }
    public static LootItemConditionalFunction.Builder<?> addUniformBonusCount(Holder<Enchantment> enchantment) { return addUniformBonusCount(enchantment, 1); }

    @Override
    public JsonObject toJson() {
        JsonObject json = toJson("apply_bonus");
        json.addProperty("enchantment", String.valueOf(enchantment.unwrapKey().map(k -> k.location()).orElseGet(() -> BuiltInRegistries.ENCHANTMENT.getKey(enchantment.value()))));
        json.addProperty("formula", ore ? "minecraft:ore_drops" : "minecraft:uniform_bonus_count");
        if (!ore) {
            JsonObject parameters = new JsonObject();
            parameters.addProperty("bonusMultiplier", bonusMultiplier);
            json.add("parameters", parameters);
        }
        return json;
    }

    private int level(LootContext context) {
        ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
        return tool == null ? 0 : EnchantmentHelper.getItemEnchantmentLevel(enchantment.value(), tool);
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        int level = level(context);
        // Returning here skips the random draw, whereas Minecraft's uniform formula still calls
        // nextInt(1) at level zero, which adds nothing but advances the random source.
        if (level <= 0) return stack;
        int count = stack.getCount();
        if (ore) {
            int bonus = context.getRandom().nextInt(level + 2) - 1;
            count *= Math.max(0, bonus) + 1;
        } else {
            count += context.getRandom().nextInt(bonusMultiplier * level + 1);
        }
        stack.setCount(count);
        return stack;
    }
}
