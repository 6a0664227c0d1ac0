// Stand-in for Minecraft's StateDefinition: all states of one owner (every combination of its properties).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final Map<String, Property<?>> propertiesByName;
    private final List<S> states;

    private StateDefinition(O owner, Map<String, Property<?>> props, Factory<O, S> factory) {
        this.owner = owner;
        this.propertiesByName = props;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : props.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) for (Comparable<?> v : p.getPossibleValues()) {
                Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                m.put(p, v);
                next.add(m);
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> all = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, c);
            all.put(new HashMap<>(c), s);
            list.add(s);
        }
        for (S s : list) s.populateNeighbours(all);
        this.states = List.copyOf(list);
    }

    public List<S> getPossibleStates() { return states; }
    public S any() { return states.get(0); }
    public O getOwner() { return owner; }
    public Collection<Property<?>> getProperties() { return propertiesByName.values(); }
    public Property<?> getProperty(String name) { return propertiesByName.get(name); }
    public S m_61090_() { return any(); }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new TreeMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... ps) {
            for (Property<?> p : ps) {
                // Only a repeated name is rejected here. Minecraft's builder also rejects a
                // property whose name or value names break its naming pattern, and a property with
                // fewer than two possible values.
                if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has property " + p.getName() + " twice");
                properties.put(p.getName(), p);
            }
            return this;
        }
        public Builder<O, S> m_61104_(Property<?>... ps) { return add(ps); }
        /**
         * Minecraft's create also takes a function that picks the owner's default state; this stub
         * takes only the factory.
         */
        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, new LinkedHashMap<>(properties), factory); }
    }
}
