// Stand-in for DataFixerUpper's DataResult: a success value or an error message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;
    private final boolean hasValue;

    private DataResult(R value, Supplier<String> error, boolean hasValue) { this.value = value; this.error = error; this.hasValue = hasValue; }
    public static <R> DataResult<R> success(R r) { return new DataResult<>(r, null, true); }
    public static <R> DataResult<R> error(Supplier<String> msg) { return new DataResult<>(null, msg, false); }
    public static <R> DataResult<R> error(Supplier<String> msg, R partial) { return new DataResult<>(partial, msg, true); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(error, hasValue ? Optional.ofNullable(value) : Optional.empty())) : Optional.empty(); }
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(error.get());
        return hasValue ? Optional.ofNullable(value) : Optional.empty();
    }
    public Optional<R> resultOrPartial() { return hasValue ? Optional.ofNullable(value) : Optional.empty(); }
    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }
    public <E extends Throwable> R getOrThrow(Function<String, E> ex) throws E {
        if (isError()) throw ex.apply(error.get());
        return value;
    }
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (isError()) {
            onError.accept(error.get());
            if (!(allowPartial && hasValue)) throw new RuntimeException(error.get());
        }
        return value;
    }
    public R getPartialOrThrow() { if (hasValue) return value; throw new IllegalStateException(error.get()); }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return new DataResult<>(hasValue ? f.apply(value) : null, error, hasValue); }
    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) {
        if (!hasValue) return new DataResult<>(null, error, false);
        DataResult<T> next = f.apply(value);
        if (isSuccess()) return next;
        Supplier<String> e = next.isError() ? () -> error.get() + "; " + next.error.get() : error;
        return new DataResult<>(next.value, e, next.hasValue);
    }
    public DataResult<R> mapError(Function<String, String> f) { return isError() ? new DataResult<>(value, () -> f.apply(error.get()), hasValue) : this; }
    public DataResult<R> setPartial(R partial) { return isError() ? new DataResult<>(partial, error, true) : this; }
    public DataResult<R> promotePartial(Consumer<String> onError) {
        if (isSuccess()) return this;
        onError.accept(error.get());
        return hasValue ? success(value) : this;
    }
    public DataResult<R> ifSuccess(Consumer<? super R> c) { if (isSuccess()) c.accept(value); return this; }
    public DataResult<R> ifError(Consumer<Error<R>> c) { error().ifPresent(c); return this; }
    /**
     * The lifecycle argument is ignored and this same result comes back, since this stub stores no
     * lifecycle at all; DataFixerUpper's DataResult keeps a lifecycle and returns a result
     * carrying the one passed in.
     */
    public DataResult<R> setLifecycle(Lifecycle l) { return this; }
    @Override public String toString() { return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "']"; }

    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialResult) {
        public String message() { return messageSupplier.get(); }
        public Optional<R> partial() { return partialResult; }
    }
}
