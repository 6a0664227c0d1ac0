// Stand-in for Minecraft's ContainerLevelAccess: where a menu's block is (or nowhere), to run code there.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f) { return Optional.empty(); }
    };
    ContainerLevelAccess f_39287_ = NULL;

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f) { return Optional.ofNullable(f.apply(level, pos)); }
        };
    }
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) { return create(level, pos); }

    <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f);
    default <T> Optional<T> m_39298_(BiFunction<Level, BlockPos, T> f) { return evaluate(f); }
    default <T> T evaluate(BiFunction<Level, BlockPos, T> f, T fallback) { return evaluate(f).orElse(fallback); }
    default <T> T m_39299_(BiFunction<Level, BlockPos, T> f, T fallback) { return evaluate(f, fallback); }
    default void execute(BiConsumer<Level, BlockPos> c) { evaluate((l, p) -> { c.accept(l, p); return Optional.empty(); }); }
    default void m_39292_(BiConsumer<Level, BlockPos> c) { execute(c); }
}
