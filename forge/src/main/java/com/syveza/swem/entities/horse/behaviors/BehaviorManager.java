/*
 * Holds the behaviors of one horse, indexed by id and by runtime class, and passes synced-data
 * setup, saving and loading on to each of them. save writes a "Behaviors" list with one compound
 * per behavior, tagged with its id. deserialize matches entries back by that id, so behaviors must
 * be added before loading for their data to be restored.
 */
package com.syveza.swem.entities.horse.behaviors;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class BehaviorManager implements Iterable<IBehavior> {

    private final SWEMHorseEntityBase horse;
    private final Map<ResourceLocation, IBehavior> behaviors = new HashMap<>();
    private final Map<Class<?>, IBehavior> behaviorsByClass = new HashMap<>();

    public BehaviorManager(SWEMHorseEntityBase horse) {
        this.horse = horse;
    }

    /**
     * Adding a behavior whose id or class is already present replaces the earlier entry under that
     * key.
     */
    public void add(IBehavior behavior) {
        behaviors.put(behavior.getId(), behavior);
        behaviorsByClass.put(behavior.getClass(), behavior);
    }

    public CompoundTag save(CompoundTag tag) {
        ListTag behaviorTags = new ListTag();
        behaviors.forEach((id, behavior) -> {
            CompoundTag behaviorTag = new CompoundTag();
            behaviorTag.m_128359_("Id", id.toString());
            behavior.save(behaviorTag);
            behaviorTags.add(behaviorTag);
        });
        tag.m_128365_("Behaviors", behaviorTags);

        return tag;
    }

    public void deserialize(CompoundTag tag) {
        // 10 is the NBT type id of CompoundTag
        ListTag behaviorTags = tag.m_128437_("Behaviors", 10);

        behaviorTags.forEach(baseTag -> {
            if (baseTag instanceof CompoundTag behaviorTag) {
                ResourceLocation id = new ResourceLocation(behaviorTag.m_128461_("Id"));
                // Saved entries whose id matches no added behavior are ignored.
                if (this.behaviors.containsKey(id)) {
                    this.behaviors.get(id).load(behaviorTag);
                }
            }
        });
    }

    public <T extends IBehavior> T getBehavior(Class<T> clazz) {
        // Lookup uses the exact runtime class, so asking by a superclass or interface returns
        // null.
        return (T) behaviorsByClass.get(clazz);
    }

    public void defineData(SynchedEntityData dataManager) {
        this.behaviors.values().forEach(behavior -> behavior.defineData(dataManager));
    }

    @Override
    @NotNull
    public Iterator<IBehavior> iterator() {
        // Iterates over a snapshot copy, so changes to the map during iteration do not affect it.
        return ImmutableSet.copyOf(behaviors.values()).iterator();
    }
}
