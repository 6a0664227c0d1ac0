// Stand-in for Minecraft's GameRules: a level's named rule values.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> RULE_MOBGRIEFING = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46132_ = RULE_MOBGRIEFING;

    private final Map<Key<?>, BooleanValue> booleans = new HashMap<>();

    public BooleanValue getRule(Key<BooleanValue> key) { return booleans.computeIfAbsent(key, k -> new BooleanValue(key.defaultValue)); }
    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }
    public boolean m_46207_(Key<BooleanValue> key) { return getBoolean(key); }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }

        public String getId() { return id; }
        @Override public String toString() { return id; }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        public boolean get() { return value; }
        public void set(boolean v) { value = v; }
    }
}
