// Stand-in for Minecraft's IntegerProperty: an int range min..max.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;
    private final int min, max;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + name);
        this.min = min; this.max = max;
        List<Integer> v = new ArrayList<>();
        for (int i = min; i <= max; i++) v.add(i);
        values = List.copyOf(v);
    }

    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
    public static IntegerProperty m_61631_(String name, int min, int max) { return create(name, min, max); }
    @Override public Collection<Integer> getPossibleValues() { return values; }
    @Override public String getName(Integer v) { return v.toString(); }
    @Override public Optional<Integer> getValue(String s) {
        try { int i = Integer.parseInt(s); return i >= min && i <= max ? Optional.of(i) : Optional.empty(); }
        catch (NumberFormatException e) { return Optional.empty(); }
    }
}
