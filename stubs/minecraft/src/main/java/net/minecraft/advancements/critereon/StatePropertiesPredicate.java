// Stand-in for Minecraft's StatePropertiesPredicate: required values of block state properties, by property and value name.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Matches only exact value names, where Minecraft's predicate also accepts min and max ranges; a
 * named property the state lacks fails the match, and an empty map matches every state.
 */
public class StatePropertiesPredicate {
    public static final Codec<StatePropertiesPredicate> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING)
            .xmap(StatePropertiesPredicate::new, p -> p.properties);

    private final Map<String, String> properties;

    private StatePropertiesPredicate(Map<String, String> properties) { this.properties = Map.copyOf(properties); }

    public Map<String, String> getProperties() { return properties; }

    public boolean matches(BlockState state) {
        for (Map.Entry<String, String> e : properties.entrySet()) {
            Property<?> property = null;
            for (Property<?> p : state.getValues().keySet()) if (p.getName().equals(e.getKey())) property = p;
            if (property == null || !e.getValue().equals(valueName(state, property))) return false;
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }

    public static class Builder {
        private final Map<String, String> properties = new LinkedHashMap<>();

        public static Builder properties() { return new Builder(); }
        public static Builder m_67693_() { return properties(); }

        public Builder hasProperty(Property<?> property, String value) { properties.put(property.getName(), value); return this; }
        public Builder hasProperty(Property<Integer> property, int value) { return hasProperty(property, Integer.toString(value)); }
        public Builder m_67694_(Property<Integer> property, int value) { return hasProperty(property, value); }
        public Builder hasProperty(Property<Boolean> property, boolean value) { return hasProperty(property, Boolean.toString(value)); }
        public <T extends Comparable<T> & StringRepresentable> Builder hasProperty(Property<T> property, T value) {
            return hasProperty(property, value.getSerializedName());
        }
        public <T extends Comparable<T> & StringRepresentable> Builder m_67697_(Property<T> property, T value) { return hasProperty(property, value); }

        public StatePropertiesPredicate build() { return new StatePropertiesPredicate(properties); }
    }
}
