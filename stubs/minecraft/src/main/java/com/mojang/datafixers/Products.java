// Stand-in for DataFixerUpper's Products: groups of App values applied together (record codec building).
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public interface Products {
    record P1<F extends K1, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) { return new P2<>(t1, t2); }
        public <T2, T3> P3<F, T1, T2, T3> and(P2<F, T2, T3> p) { return new P3<>(t1, p.t1, p.t2); }
        public <T2, T3, T4> P4<F, T1, T2, T3, T4> and(P3<F, T2, T3, T4> p) { return new P4<>(t1, p.t1, p.t2, p.t3); }
        public <T2, T3, T4, T5> P5<F, T1, T2, T3, T4, T5> and(P4<F, T2, T3, T4, T5> p) { return new P5<>(t1, p.t1, p.t2, p.t3, p.t4); }
        public <R> App<F, R> apply(Applicative<F, ?> i, Function<T1, R> fn) { return i.combine(List.<App<F, ?>>of(t1), a -> fn.apply((T1) a[0])); }
    }
    record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) { return new P3<>(t1, t2, t3); }
        public <T3, T4> P4<F, T1, T2, T3, T4> and(P2<F, T3, T4> p) { return new P4<>(t1, t2, p.t1, p.t2); }
        public <T3, T4, T5> P5<F, T1, T2, T3, T4, T5> and(P3<F, T3, T4, T5> p) { return new P5<>(t1, t2, p.t1, p.t2, p.t3); }
        public <T3, T4, T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P4<F, T3, T4, T5, T6> p) { return new P6<>(t1, t2, p.t1, p.t2, p.t3, p.t4); }
        public <R> App<F, R> apply(Applicative<F, ?> i, BiFunction<T1, T2, R> fn) { return i.combine(List.<App<F, ?>>of(t1, t2), a -> fn.apply((T1) a[0], (T2) a[1])); }
    }
    record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <T4> P4<F, T1, T2, T3, T4> and(App<F, T4> t4) { return new P4<>(t1, t2, t3, t4); }
        public <T4, T5> P5<F, T1, T2, T3, T4, T5> and(P2<F, T4, T5> p) { return new P5<>(t1, t2, t3, p.t1, p.t2); }
        public <T4, T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P3<F, T4, T5, T6> p) { return new P6<>(t1, t2, t3, p.t1, p.t2, p.t3); }
        public <R> App<F, R> apply(Applicative<F, ?> i, Function3<T1, T2, T3, R> fn) { return i.combine(List.<App<F, ?>>of(t1, t2, t3), a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2])); }
    }
    record P4<F extends K1, T1, T2, T3, T4>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
        public <T5> P5<F, T1, T2, T3, T4, T5> and(App<F, T5> t5) { return new P5<>(t1, t2, t3, t4, t5); }
        public <T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P2<F, T5, T6> p) { return new P6<>(t1, t2, t3, t4, p.t1, p.t2); }
        public <R> App<F, R> apply(Applicative<F, ?> i, Function4<T1, T2, T3, T4, R> fn) { return i.combine(List.<App<F, ?>>of(t1, t2, t3, t4), a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3])); }
    }
    record P5<F extends K1, T1, T2, T3, T4, T5>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
        public <T6> P6<F, T1, T2, T3, T4, T5, T6> and(App<F, T6> t6) { return new P6<>(t1, t2, t3, t4, t5, t6); }
        public <R> App<F, R> apply(Applicative<F, ?> i, Function5<T1, T2, T3, T4, T5, R> fn) { return i.combine(List.<App<F, ?>>of(t1, t2, t3, t4, t5), a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4])); }
    }
    /**
     * Stops at six fields; DataFixerUpper's Products go further, and its P6 has an and method.
     */
    record P6<F extends K1, T1, T2, T3, T4, T5, T6>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
        public <R> App<F, R> apply(Applicative<F, ?> i, Function6<T1, T2, T3, T4, T5, T6, R> fn) { return i.combine(List.<App<F, ?>>of(t1, t2, t3, t4, t5, t6), a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5])); }
    }
}
