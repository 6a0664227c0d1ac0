// Stand-in for Minecraft's Util: small shared helpers.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.util.RandomSource;

public class Util {
    public static final UUID NIL_UUID = new UUID(0L, 0L);
    public static final UUID f_137441_ = NIL_UUID;

    public static <T> T make(T object, Consumer<? super T> init) { init.accept(object); return object; }
    public static <T> T getRandom(T[] values, RandomSource r) { return values[r.nextInt(values.length)]; }
    public static <T> T getRandom(List<T> values, RandomSource r) { return values.get(r.nextInt(values.size())); }
    public static <T, R> Function<T, R> memoize(Function<T, R> f) { Map<T, R> cache = new HashMap<>(); return t -> cache.computeIfAbsent(t, f); }
    public static <T, U, R> BiFunction<T, U, R> memoize(BiFunction<T, U, R> f) {
        Map<List<Object>, R> cache = new HashMap<>();
        return (t, u) -> cache.computeIfAbsent(java.util.Arrays.asList(t, u), k -> f.apply(t, u));
    }
    /**
     * Wall-clock time here; Minecraft's getMillis is System.nanoTime divided by a million, good
     * only for measuring elapsed time.
     */
    public static long getMillis() { return System.currentTimeMillis(); }
    public static String makeDescriptionId(String type, net.minecraft.resources.ResourceLocation id) { return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.'); }
}
