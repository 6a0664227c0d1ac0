// Stand-in for Minecraft's ByIdMap: int id -> value lookups for enums.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    public static <T> IntFunction<T> continuous(ToIntFunction<T> idOf, T[] values, OutOfBoundsStrategy strategy) {
        @SuppressWarnings("unchecked")
        T[] byId = (T[]) new Object[values.length];
        // No check for duplicate or missing ids; Minecraft's version throws on either.
        for (T t : values) byId[idOf.applyAsInt(t)] = t;
        return id -> switch (strategy) {
            case ZERO -> id >= 0 && id < byId.length ? byId[id] : byId[0];
            case WRAP -> byId[Math.floorMod(id, byId.length)];
            case CLAMP -> byId[Math.max(0, Math.min(id, byId.length - 1))];
        };
    }

    public enum OutOfBoundsStrategy { ZERO, WRAP, CLAMP }
}
