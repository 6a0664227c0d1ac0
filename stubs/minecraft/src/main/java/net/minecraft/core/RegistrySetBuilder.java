// Stand-in for Minecraft's RegistrySetBuilder: the registries (and their bootstrap functions) a datapack generator fills.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    /**
     * Only records the key and bootstrap; nothing in this stub runs the bootstraps, unlike
     * Minecraft's builder, which runs them when it builds the registries.
     */
    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) { entries.add(new RegistryStub<>(key, bootstrap)); return this; }
    public List<RegistryStub<?>> entries() { return entries; }
    /** 1.20.1 form: the bootstrap takes a BootstapContext. */
    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, java.util.function.Consumer<net.minecraft.data.worldgen.BootstapContext<T>> bootstrap) {
        return add(key, ctx -> bootstrap.accept(new net.minecraft.data.worldgen.BootstapContext<T>() {
            @Override public Holder.Reference<T> register(ResourceKey<T> k, T value) { return ctx.register(k, value); }
            @Override public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> k) { return ctx.lookup(k); }
        }));
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> ctx);
    }

    public record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {}
}
