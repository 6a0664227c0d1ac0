// Stand-in for Minecraft's ApplyExplosionDecay: each item of a stack survives an explosion with chance 1/radius.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;

public class ApplyExplosionDecay extends LootItemConditionalFunction {
    private ApplyExplosionDecay(List<LootItemCondition> conditions) { super(conditions); }

    public static LootItemConditionalFunction.Builder<?> explosionDecay() { return new SimpleBuilder(ApplyExplosionDecay::new); }

    @Override public JsonObject toJson() { return toJson("explosion_decay"); }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        Float radius = context.getParamOrNull(LootContextParams.EXPLOSION_RADIUS);
        if (radius == null) return stack;
        int kept = 0;
        for (int i = 0; i < stack.getCount(); i++) if (context.getRandom().nextFloat() <= 1.0F / radius) kept++;
        stack.setCount(kept);
        return stack;
    }
}
