// Stand-in for Minecraft's LootItemBlockStatePropertyCondition: passes when the broken block (and its properties) match.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import javax.annotation.Nullable;

public record LootItemBlockStatePropertyCondition(Block block, @Nullable StatePropertiesPredicate properties) implements LootItemCondition {
    public static Builder hasBlockStateProperties(Block block) { return new Builder(block); }
    public static Builder m_81769_(Block block) { return hasBlockStateProperties(block); }

    @Override public boolean test(LootContext context) {
        BlockState state = context.getParamOrNull(LootContextParams.BLOCK_STATE);
        return state != null && state.is(block) && (properties == null || properties.matches(state));
    }

    public static class Builder implements LootItemCondition.Builder {
        private final Block block;
        @Nullable private StatePropertiesPredicate properties;

        public Builder(Block block) { this.block = block; }

        public Builder setProperties(StatePropertiesPredicate.Builder properties) {
            this.properties = properties.build();
            return this;
        }
        public Builder m_81784_(StatePropertiesPredicate.Builder properties) { return setProperties(properties); }

        @Override public LootItemCondition build() { return new LootItemBlockStatePropertyCondition(block, properties); }
    }
}
