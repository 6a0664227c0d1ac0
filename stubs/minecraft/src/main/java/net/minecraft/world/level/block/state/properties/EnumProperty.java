// Stand-in for Minecraft's EnumProperty: values of a StringRepresentable enum, named by getSerializedName.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        if (values.isEmpty()) throw new IllegalArgumentException("No values for " + name);
        // Unlike Minecraft, which throws when two values share a serialized name, this stub does
        // not check, and getValue then returns the first match.
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz) { return create(name, clazz, e -> true); }
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, Predicate<T> filter) {
        return new EnumProperty<>(name, clazz, Arrays.stream(clazz.getEnumConstants()).filter(filter).toList());
    }
    @SafeVarargs
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, T... values) { return new EnumProperty<>(name, clazz, List.of(values)); }
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> clazz) { return create(name, clazz); }

    @Override public Collection<T> getPossibleValues() { return values; }
    @Override public String getName(T v) { return v.getSerializedName(); }
    @Override public Optional<T> getValue(String s) { return values.stream().filter(v -> v.getSerializedName().equals(s)).findFirst(); }
}
