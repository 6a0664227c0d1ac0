// Stand-in for Minecraft's LootParams: the level, parameters and luck a loot roll runs with.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import javax.annotation.Nullable;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Holds no dynamic drops, unlike the game's LootParams.
 */
public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level;
        this.params = params;
        this.luck = luck;
    }

    public ServerLevel getLevel() { return level; }
    public ServerLevel m_287182_() { return getLevel(); }
    public float getLuck() { return luck; }
    public boolean hasParam(LootContextParam<?> param) { return params.containsKey(param); }

    @SuppressWarnings("unchecked")
    public <T> T getParameter(LootContextParam<T> param) {
        T value = (T) params.get(param);
        if (value == null) throw new NoSuchElementException(param.toString());
        return value;
    }

    @SuppressWarnings("unchecked")
    @Nullable public <T> T getParamOrNull(LootContextParam<T> param) { return (T) params.get(param); }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new IdentityHashMap<>();
        /**
         * Never set, because this Builder lacks the game's withLuck, so every LootParams built
         * here has luck 0.
         */
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }


        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }
        public <T> Builder m_287286_(LootContextParam<T> param, T value) { return withParameter(param, value); }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param); else params.put(param, value);
            return this;
        }


        @SuppressWarnings("unchecked")
        public <T> T getParameter(LootContextParam<T> param) {
            T value = (T) params.get(param);
            if (value == null) throw new NoSuchElementException(param.toString());
            return value;
        }
        public <T> T m_287261_(LootContextParam<T> param) { return getParameter(param); }

        @SuppressWarnings("unchecked")
        @Nullable public <T> T getOptionalParameter(LootContextParam<T> param) { return (T) params.get(param); }
        @Nullable public <T> T m_287159_(LootContextParam<T> param) { return getOptionalParameter(param); }

        /** Checks that every parameter the set requires was given, and none it doesn't allow. */
        public LootParams create(LootContextParamSet set) {
            // Throws at the first bad key, whereas the game's message names every disallowed
            // parameter together.
            for (LootContextParam<?> p : params.keySet()) {
                if (!set.isAllowed(p)) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + p);
            }
            for (LootContextParam<?> p : set.getRequired()) {
                if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required parameters: " + p);
            }
            return new LootParams(level, new IdentityHashMap<>(params), luck);
        }
        public LootParams m_287235_(LootContextParamSet set) { return create(set); }
    }
}
