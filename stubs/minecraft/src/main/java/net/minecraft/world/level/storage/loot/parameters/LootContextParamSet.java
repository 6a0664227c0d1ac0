// Stand-in for Minecraft's LootContextParamSet: which loot parameters a kind of roll requires or allows.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.LinkedHashSet;
import java.util.Set;

public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> all;

    private LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        this.required = Set.copyOf(required);
        Set<LootContextParam<?>> all = new LinkedHashSet<>(required);
        all.addAll(optional);
        this.all = Set.copyOf(all);
    }

    public Set<LootContextParam<?>> getRequired() { return required; }
    public boolean isAllowed(LootContextParam<?> param) { return all.contains(param); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Set<LootContextParam<?>> required = new LinkedHashSet<>();
        private final Set<LootContextParam<?>> optional = new LinkedHashSet<>();

        /**
         * Neither builder method rejects a parameter that is already in the other set, unlike
         * Minecraft's builder, which throws IllegalArgumentException on such an overlap.
         */
        public Builder required(LootContextParam<?> param) { required.add(param); return this; }
        public Builder optional(LootContextParam<?> param) { optional.add(param); return this; }
        public LootContextParamSet build() { return new LootContextParamSet(required, optional); }
    }
}
