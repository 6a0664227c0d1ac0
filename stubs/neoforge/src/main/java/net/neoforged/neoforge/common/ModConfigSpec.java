// Stand-in for NeoForge's ModConfigSpec: a tree of typed, commented, validated values kept in a TOML file (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final Config values;                       // path -> ConfigValue
    private final List<ConfigValue<?>> all;
    private final Map<List<String>, String> comments;  // comments of pushed sections
    private CommentedConfig data;                      // the loaded file contents (null until loaded)
    private Path file;

    private ModConfigSpec(Config values, List<ConfigValue<?>> all, Map<List<String>, String> comments) {
        this.values = values;
        this.all = all;
        this.comments = comments;
        for (ConfigValue<?> v : all) v.spec = this;
    }

    public UnmodifiableConfig getValues() { return values; }

    @Override
    public void load(Path file) {
        this.file = file;
        CommentedConfig read = newConfig();
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                new TomlParser().parse(r, read, com.electronwill.nightconfig.core.io.ParsingMode.REPLACE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Correct: keep valid values, put defaults where missing or invalid, drop unknown keys.
        CommentedConfig fixed = newConfig();
        comments.forEach(fixed::setComment);
        for (ConfigValue<?> v : all) {
            Object raw = read.get(v.path);
            fixed.set(v.path, raw != null && v.accepts(raw) ? raw : v.defaultStorage());
            if (v.comment != null) fixed.setComment(v.path, v.comment);
        }
        this.data = fixed;
        save();
    }

    public void save() {
        if (file == null || data == null) return;
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                new TomlWriter().write(data, w);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static CommentedConfig newConfig() {
        return CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
    }

    public static class Builder {
        private final Config values = Config.inMemory();
        private final List<ConfigValue<?>> all = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            for (String part : path.split("\\.")) {
                current.add(part);
                if (comment != null) comments.put(List.copyOf(current), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > current.size()) throw new IllegalArgumentException("Attempted to pop " + count + " levels; only " + current.size() + " pushed");
            for (int i = 0; i < count; i++) current.remove(current.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            List<String> full = new ArrayList<>(current);
            for (String part : path.split("\\.")) full.add(part);
            value.path = List.copyOf(full);
            value.comment = comment;
            comment = null;
            values.set(value.path, value);
            all.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(path, new ConfigValue<>(defaultValue, validator));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(path, new EnumValue<>(defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, new ConfigValue<List<? extends T>>(defaultValue,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, all, comments);
        }
    }

    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        List<String> path;
        String comment;
        final T defaultValue;
        private final Predicate<Object> validator;
        ModConfigSpec spec;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public List<String> getPath() { return path; }

        boolean accepts(Object raw) { return validator.test(raw); }

        Object toStorage(T value) { return value; }

        Object defaultStorage() { return toStorage(defaultValue); }

        @SuppressWarnings("unchecked")
        T fromStorage(Object raw) { return (T) raw; }

        // Before its file is loaded, a value reads as its default.
        @Override
        public T get() {
            // NeoForge throws IllegalStateException here when the config is not yet loaded.
            if (spec == null || spec.data == null) return defaultValue;
            Object raw = spec.data.get(path);
            return raw == null ? defaultValue : fromStorage(raw);
        }

        public void set(T value) {
            if (spec == null || spec.data == null) throw new IllegalStateException("Config " + String.join(".", path) + " is not loaded");
            spec.data.set(path, toStorage(value));
        }

        public void save() {
            if (spec != null) spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        /**
         * Accepts only Boolean; NeoForge's boolean validator also accepts the strings "true" and
         * "false", ignoring case.
         */
        BooleanValue(boolean defaultValue) { super(defaultValue, o -> o instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, o -> o instanceof Number n && n.longValue() >= min && n.longValue() <= max && n.doubleValue() == n.longValue());
        }

        @Override
        Integer fromStorage(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        @Override
        Double fromStorage(Object raw) { return ((Number) raw).doubleValue(); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(T defaultValue) {
            super(defaultValue, o -> o instanceof String s && java.util.Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).anyMatch(c -> c.name().equalsIgnoreCase(s)));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        Object toStorage(T value) { return value.name(); }

        @Override
        T fromStorage(Object raw) {
            for (T c : type.getEnumConstants()) if (c.name().equalsIgnoreCase(raw.toString())) return c;
            return defaultValue;
        }
    }
}
