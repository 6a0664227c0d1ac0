// Stand-in for DataFixerUpper's Applicative: combines several App values with a function (simplified to one n-ary form).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu extends K1 {}

    <A> App<F, A> point(A a);
    <R> App<F, R> combine(List<App<F, ?>> args, Function<Object[], R> fn);
}
