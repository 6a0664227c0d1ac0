// Stand-in for Minecraft's SynchedEntityData: an entity's typed data slots (1.20.1 define-after-construction and 1.21 Builder).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return defineId(owner, serializer); }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        values.put(key.id(), value);
    }
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { define(key, value); }

    public boolean hasItem(EntityDataAccessor<?> key) { return values.containsKey(key.id()); }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown data id " + key.id() + " for " + entity);
        return (T) values.get(key.id());
    }
    public <T> T m_135370_(EntityDataAccessor<T> key) { return get(key); }

    public <T> void set(EntityDataAccessor<T> key, T value) { set(key, value, false); }
    public <T> void set(EntityDataAccessor<T> key, T value, boolean force) {
        Object old = get(key);
        if (force || !java.util.Objects.equals(old, value)) {
            values.put(key.id(), value);
            dirty = true;
            entity.onSyncedDataUpdated(key);
        }
    }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { set(key, value); }

    public boolean isDirty() { return dirty; }

    public static class Builder {
        private final SynchedEntityData data;
        public Builder(Entity entity) { this.data = new SynchedEntityData(entity); }
        public <T> Builder define(EntityDataAccessor<T> key, T value) { data.define(key, value); return this; }
        public SynchedEntityData build() { return data; }
    }
}
