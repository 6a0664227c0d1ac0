// Stand-in for Minecraft's SetItemCountFunction: sets (or adds to) a rolled stack's count.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

import java.util.List;

public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider value;
    private final boolean add;

    private SetItemCountFunction(List<LootItemCondition> conditions, NumberProvider value, boolean add) {
        super(conditions);
        this.value = value;
        this.add = add;
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value) { return setCount(value, false); }
    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider value) { return setCount(value); }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value, boolean add) {
        return new SimpleBuilder(c -> new SetItemCountFunction(c, value, add));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = toJson("set_count");
        json.add("count", value.toJson());
        json.addProperty("add", add);
        return json;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        int count = value.getInt(context);
        stack.setCount(Math.max(0, Math.min(add ? stack.getCount() + count : count, stack.getMaxStackSize())));
        return stack;
    }
}
