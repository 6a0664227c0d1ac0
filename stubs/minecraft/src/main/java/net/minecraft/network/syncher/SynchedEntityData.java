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
    private final Map<Integer, Object> initialValues = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();
    private final java.util.Set<Integer> dirtyIds = new java.util.LinkedHashSet<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /**
     * The owner class is ignored in this stub: every id comes from one counter shared by all
     * classes, while the game numbers each class's ids on from its superclass's last id.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return defineId(owner, serializer); }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        values.put(key.id(), value);
        initialValues.put(key.id(), value);
        accessors.put(key.id(), key);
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
            dirtyIds.add(key.id());
            entity.onSyncedDataUpdated(key);
        }
    }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { set(key, value); }

    public boolean isDirty() { return dirty; }

    /** One slot's value as the game's set-entity-data packet carries it. */
    public record DataValue(int id, Object value) {}
    /** The values set since the last call, copied by their serializers. */
    public java.util.List<DataValue> packDirty() {
        java.util.List<DataValue> out = new java.util.ArrayList<>();
        for (int id : dirtyIds) out.add(pack(id));
        // Only the pending ids are cleared here: isDirty stays true afterwards, and an empty
        // pending set gives an empty list, whereas the game's packDirty resets the flag and gives
        // null.
        dirtyIds.clear();
        return out;
    }
    /** The values that no longer equal the one defined, for a client that starts to see the entity. */
    public java.util.List<DataValue> getNonDefaultValues() { return values.keySet().stream().filter(id -> !java.util.Objects.equals(initialValues.get(id), values.get(id))).map(this::pack).toList(); }
    @SuppressWarnings("unchecked")
    private DataValue pack(int id) { return new DataValue(id, ((EntityDataSerializer<Object>) accessors.get(id).serializer()).copy(values.get(id))); }
    /** The client's copy takes the server's values, telling its entity of each. */
    public void assignValues(java.util.List<DataValue> packed) {
        for (DataValue v : packed) {
            EntityDataAccessor<?> key = accessors.get(v.id());
            if (key == null) continue;
            values.put(v.id(), v.value());
            entity.onSyncedDataUpdated(key);
        }
    }

    public static class Builder {
        private final SynchedEntityData data;
        public Builder(Entity entity) { this.data = new SynchedEntityData(entity); }
        public <T> Builder define(EntityDataAccessor<T> key, T value) { data.define(key, value); return this; }
        public SynchedEntityData build() { return data; }
    }
}
