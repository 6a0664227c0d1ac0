// Stand-in for Forge's ForgeConfigSpec: a layout of typed config values with defaults, ranges and comments,
// checked against the TOML data it is loaded with (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Config values;
    private final Map<List<String>, ValueSpec> specs;
    private final Map<List<String>, String> levelComments;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(Config values, Map<List<String>, ValueSpec> specs, Map<List<String>, String> levelComments) {
        this.values = values;
        this.specs = specs;
        this.levelComments = levelComments;
    }

    /** The ConfigValue objects, by path. */
    public UnmodifiableConfig getValues() { return values; }

    @Override
    public boolean isLoaded() { return childConfig != null; }

    @Override
    public void acceptConfig(CommentedConfig data) { childConfig = data; }

    /**
     * Forge throws when no data is attached. Here the call then does nothing.
     */
    public void save() { if (childConfig instanceof FileConfig f) f.save(); }

    /**
     * Unlike Forge, entries the spec does not define are left in the data rather than removed. A
     * number outside its range is reset to the default, where Forge clamps it to the nearer bound.
     */
    @Override
    public int correct(CommentedConfig data) {
        int fixed = 0;
        for (Map.Entry<List<String>, String> e : levelComments.entrySet())
            if (!e.getValue().isEmpty()) data.setComment(e.getKey(), e.getValue());
        for (Map.Entry<List<String>, ValueSpec> e : specs.entrySet()) {
            ValueSpec spec = e.getValue();
            Object raw = data.get(e.getKey());
            if (raw == null || !spec.test(raw)) {
                data.set(e.getKey(), spec.stored(spec.def.get()));
                fixed++;
            }
            if (!spec.comment.isEmpty()) data.setComment(e.getKey(), spec.comment);
        }
        return fixed;
    }

    private static final class ValueSpec {
        final Supplier<?> def;
        final Predicate<Object> validator;
        final String comment;

        ValueSpec(Supplier<?> def, Predicate<Object> validator, String comment) {
            this.def = def;
            this.validator = validator;
            this.comment = comment;
        }

        boolean test(Object raw) { return validator.test(raw); }

        Object stored(Object value) { return value instanceof Enum<?> en ? en.name() : value; }
    }

    public static class Builder {
        private final Config values = Config.inMemory();
        private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> built = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) { this.comment = comment; return this; }

        public Builder comment(String... comment) { this.comment = String.join("\n", comment); return this; }

        /**
         * The key is ignored here, while Forge stores it with the next value.
         */
        public Builder translation(String translationKey) { return this; }

        /**
         * This is ignored here, while Forge marks the next value as needing a world restart.
         */
        public Builder worldRestart() { return this; }

        public Builder push(String path) { return push(split(path)); }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            levelComments.put(List.copyOf(currentPath), comment);
            comment = "";
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V, C extends ConfigValue<V>> C add(String path, C value, Predicate<Object> validator, String extraComment) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            value.path = List.copyOf(full);
            String text = extraComment == null ? comment : comment.isEmpty() ? extraComment : comment + "\n" + extraComment;
            specs.put(value.path, new ValueSpec(value.defaultSupplier, validator, text));
            values.set(value.path, value);
            built.add(value);
            comment = "";
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> cls = defaultValue.getClass();
            return add(path, new ConfigValue<>(() -> defaultValue), o -> cls.isInstance(o), null);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(path, new ConfigValue<>(() -> defaultValue), validator, null);
        }

        /**
         * Forge also accepts the strings "true" and "false" in any case. Here they fail the test,
         * and correct resets them to the default.
         */
        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(() -> defaultValue), o -> o instanceof Boolean, null);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(() -> defaultValue), o -> o instanceof Number n && n.longValue() == n.doubleValue() && n.longValue() >= min && n.longValue() <= max, range(min, max));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(path, new LongValue(() -> defaultValue), o -> o instanceof Number n && n.longValue() == n.doubleValue() && n.longValue() >= min && n.longValue() <= max, range(min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(() -> defaultValue), o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, range(min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            Class<V> cls = defaultValue.getDeclaringClass();
            V[] allowed = cls.getEnumConstants();
            return add(path, new EnumValue<>(() -> defaultValue, cls), o -> EnumValue.parse(cls, o) != null, "Allowed Values: " + String.join(", ", Arrays.stream(allowed).map(Enum::name).toList()));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, new ConfigValue<>(() -> defaultValue), o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), null);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, specs, levelComments);
            for (ConfigValue<?> v : built) v.spec = spec;
            return spec;
        }

        private static String range(Object min, Object max) { return "Range: " + min + " ~ " + max; }

        private static List<String> split(String path) { return Arrays.asList(path.split("\\.")); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final Supplier<T> defaultSupplier;
        List<String> path;
        ForgeConfigSpec spec;

        ConfigValue(Supplier<T> defaultSupplier) { this.defaultSupplier = defaultSupplier; }

        public List<String> getPath() { return path; }

        public T getDefault() { return defaultSupplier.get(); }

        /**
         * Forge caches the value until the config reloads, while this stub reads the data on every
         * call.
         */
        @Override
        public T get() {
            if (spec == null || spec.childConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            Object raw = spec.childConfig.get(path);
            return raw == null ? getDefault() : convert(raw);
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) { return (T) raw; }

        public void set(T value) {
            if (spec == null || spec.childConfig == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.childConfig.set(path, value instanceof Enum<?> e ? e.name() : value);
        }

        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Supplier<Boolean> def) { super(def); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Supplier<Integer> def) { super(def); }

        @Override protected Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(Supplier<Long> def) { super(def); }

        @Override protected Long convert(Object raw) { return ((Number) raw).longValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Supplier<Double> def) { super(def); }

        @Override protected Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> clazz;

        EnumValue(Supplier<T> def, Class<T> clazz) {
            super(def);
            this.clazz = clazz;
        }

        @Override
        protected T convert(Object raw) {
            T v = parse(clazz, raw);
            return v != null ? v : getDefault();
        }

        static <T extends Enum<T>> T parse(Class<T> cls, Object raw) {
            if (cls.isInstance(raw)) return cls.cast(raw);
            if (raw instanceof String s)
                for (T c : cls.getEnumConstants()) if (c.name().equalsIgnoreCase(s.trim())) return c;
            if (raw instanceof Number n && n.intValue() >= 0 && n.intValue() < cls.getEnumConstants().length) return cls.getEnumConstants()[n.intValue()];
            return null;
        }
    }
}
