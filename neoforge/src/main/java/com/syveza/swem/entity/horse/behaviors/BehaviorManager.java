/*
 * Holds a horse's behaviors indexed both by id and by concrete class, so callers can fetch one by
 * type while save, load and data setup walk them by id. save writes one compound per behavior,
 * tagged with its "Id", into a "Behaviors" list. deserialize matches entries back by that id, so
 * behaviors must be added before loading. defineData forwards the builder to every behavior.
 */
package com.syveza.swem.entity.horse.behaviors;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class BehaviorManager implements Iterable<IBehavior> {

    private final AbstractSwemHorse horse;
    private final Map<ResourceLocation, IBehavior> behaviors = new HashMap<>();
    private final Map<Class<?>, IBehavior> behaviorsByClass = new HashMap<>();

    public BehaviorManager(AbstractSwemHorse horse) {
        this.horse = horse;
    }

    /**
     * A second behavior with the same id, or of the same class, replaces the earlier one in that
     * map only.
     */
    public void add(IBehavior behavior) {
        this.behaviors.put(behavior.getId(), behavior);
        this.behaviorsByClass.put(behavior.getClass(), behavior);
    }

    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag behaviorTags = new ListTag();
        this.behaviors.forEach((id, behavior) -> {
            CompoundTag behaviorTag = new CompoundTag();
            // The id is written so that deserialize can route the entry back to its owner.
            behaviorTag.putString("Id", id.toString());
            behavior.save(behaviorTag, registries);
            behaviorTags.add(behaviorTag);
        });
        tag.put("Behaviors", behaviorTags);
        return tag;
    }

    public void deserialize(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag behaviorTags = tag.getList("Behaviors", Tag.TAG_COMPOUND);
        behaviorTags.forEach(baseTag -> {
            if (baseTag instanceof CompoundTag behaviorTag) {
                ResourceLocation id = ResourceLocation.parse(behaviorTag.getString("Id"));

                // Entries with an unregistered id are skipped, and registered behaviors missing
                // from the tag keep their current state.
                if (this.behaviors.containsKey(id)) {
                    this.behaviors.get(id).load(behaviorTag, registries);
                }
            }
        });
    }

    /**
     * Lookup is by exact runtime class, so asking for a superclass or an interface returns null.
     */
    public <T extends IBehavior> T getBehavior(Class<T> clazz) {
        return (T) this.behaviorsByClass.get(clazz);
    }

    public void defineData(SynchedEntityData.Builder builder) {
        this.behaviors.values().forEach(behavior -> behavior.defineData(builder));
    }


    @NotNull
    @Override
    public Iterator<IBehavior> iterator() {
        // Iterates over a snapshot, so adding behaviors mid-loop cannot break the iteration; the
        // order follows the HashMap and is unspecified.
        return ImmutableSet.copyOf(this.behaviors.values()).iterator();
    }
}
