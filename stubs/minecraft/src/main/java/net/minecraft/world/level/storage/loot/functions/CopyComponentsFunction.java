// Stand-in for Minecraft's CopyComponentsFunction: (1.21) copies chosen data components from a source (the block entity) onto the stack.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;

public class CopyComponentsFunction extends LootItemConditionalFunction {
    private final Source source;
    private final List<DataComponentType<?>> include;

    private CopyComponentsFunction(List<LootItemCondition> conditions, Source source, List<DataComponentType<?>> include) {
        super(conditions);
        this.source = source;
        this.include = include;
    }

    public static Builder copyComponents(Source source) { return new Builder(source); }


    @Override
    public JsonObject toJson() {
        JsonObject json = toJson("copy_components");
        json.addProperty("source", "block_entity");
        JsonArray ids = new JsonArray();
        for (DataComponentType<?> t : include) ids.add(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(t)));
        json.add("include", ids);
        return json;
    }

    /** Copies each included component the block entity holds onto the stack. */
    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        BlockEntity blockEntity = context.getParamOrNull(LootContextParams.BLOCK_ENTITY);
        if (blockEntity == null) return stack;
        DataComponentMap components = blockEntity.collectComponents();
        // Copies only the listed types, so a builder with no include call copies nothing. In
        // Minecraft the include list is optional, and without one every component that is not
        // excluded is copied; this stub has no exclude.
        for (DataComponentType<?> type : include) copy(components, stack, type);
        return stack;
    }

    private static <T> void copy(DataComponentMap from, ItemStack to, DataComponentType<T> type) {
        T value = from.get(type);
        if (value != null) to.set(type, value);
    }

    public enum Source { BLOCK_ENTITY }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        private final Source source;
        private final List<DataComponentType<?>> include = new ArrayList<>();

        Builder(Source source) { this.source = source; }

        public Builder include(DataComponentType<?> type) { include.add(type); return this; }

        @Override protected Builder getThis() { return this; }
        @Override public LootItemFunction build() { return new CopyComponentsFunction(getConditions(), source, List.copyOf(include)); }
    }
}
