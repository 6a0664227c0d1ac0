// Stand-in for Minecraft's CopyComponentsFunction: (1.21) copies chosen data components from a source (the block entity) onto the stack.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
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

    public Source getSource() { return source; }
    public List<DataComponentType<?>> getIncluded() { return include; }

    /** Copying is not done yet: block entities' components are not read by this stand-in, so the stack is returned as is. */
    @Override
    protected ItemStack run(ItemStack stack, LootContext context) { return stack; }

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
