// Stand-in for Forge's LazyOptional: a capability value resolved on first use, which its owner can invalidate.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<? extends T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T getValue() {
        // Resolving here takes no lock; Forge resolves under a lock, so threads that race on first
        // use still get a single supplied value.
        if (!resolved && supplier != null) { value = supplier.get(); resolved = true; }
        return supplier == null ? null : value;
    }

    public boolean isPresent() { return supplier != null && getValue() != null; }

    public void ifPresent(Consumer<? super T> consumer) { T v = getValue(); if (v != null) consumer.accept(v); }


    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) { return resolve().map(mapper); }

    public Optional<T> resolve() { return Optional.ofNullable(getValue()); }

    public T orElse(T other) { T v = getValue(); return v != null ? v : other; }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exception) throws X {
        T v = getValue();
        if (v == null) throw exception.get();
        return v;
    }

    public void invalidate() { if (this != EMPTY) { supplier = null; value = null; } }
}
