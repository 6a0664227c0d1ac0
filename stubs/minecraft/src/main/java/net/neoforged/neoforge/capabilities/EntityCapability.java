// Stand-in for NeoForge's EntityCapability: a named capability looked up on entities (Entity.getCapability);
// providers are registered per entity type through RegisterCapabilitiesEvent. Lives in stubs/minecraft for Entity.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityCapability<T, C> {
    private static final Map<ResourceLocation, EntityCapability<?, ?>> BY_NAME = new ConcurrentHashMap<>();
    private final ResourceLocation name;
    private final Class<T> typeClass;
    private final Class<C> contextClass;
    private final Map<EntityType<?>, BiFunction<Entity, C, T>> providers = new HashMap<>();

    private EntityCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        this.name = name;
        this.typeClass = typeClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static <T, C> EntityCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (EntityCapability<T, C>) BY_NAME.computeIfAbsent(name, n -> new EntityCapability<>(n, typeClass, contextClass));
    }

    public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Void.class);
    }

    public ResourceLocation name() { return name; }
    public Class<T> typeClass() { return typeClass; }
    public Class<C> contextClass() { return contextClass; }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void registerProvider(EntityType<E> type, BiFunction<? super E, C, ? extends T> provider) {
        // A later provider for the same entity type replaces the earlier one; NeoForge keeps every
        // provider and asks them in order until one gives a non-null result.
        providers.put(type, (e, c) -> ((BiFunction<Entity, C, T>) provider).apply(e, c));
    }

    @Nullable
    public T getCapability(Entity entity, C context) {
        BiFunction<Entity, C, T> p = providers.get(entity.getType());
        return p == null ? null : p.apply(entity, context);
    }
}
