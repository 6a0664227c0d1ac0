// Stand-in for Forge's RegistryObject: a handle to a registry entry by name, filled once the entry is registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
        this.key = (ResourceKey<T>) ResourceKey.create((ResourceKey) registryKey, name);
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) { return new RegistryObject<>(name, registryKey); }

    @SuppressWarnings("unchecked")
    private Registry<T> registry() { return (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location()); }

    private T resolve() {
        // Unlike Forge, which refreshes the value from registry events, this looks it up on
        // demand, keeps the first value found, and only sees registries filed in
        // BuiltInRegistries.REGISTRY.
        if (value == null) {
            Registry<T> registry = registry();
            if (registry != null && registry.containsKey(name)) value = registry.get(name);
        }
        return value;
    }

    @Override
    public T get() { return Objects.requireNonNull(resolve(), () -> "Registry Object not present: " + name); }

    public ResourceLocation getId() { return name; }

    public ResourceKey<T> getKey() { return key; }

    public boolean isPresent() { return resolve() != null; }

    @Override public boolean equals(Object o) { return this == o || o instanceof RegistryObject<?> r && r.key.equals(key); }

    @Override public int hashCode() { return key.hashCode(); }

    @Override public String toString() { return "RegistryObject{" + name + "}"; }
}
