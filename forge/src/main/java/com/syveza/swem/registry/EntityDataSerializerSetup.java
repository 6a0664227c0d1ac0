/*
 * Registers a network serializer for LineageData in the swem registry, built from its buffer write
 * and read methods; init must be given the event bus so the entry is actually registered.
 */
package com.syveza.swem.registry;

import com.syveza.swem.data.LineageData;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityDataSerializerSetup {
    /**
     * Declared before LINEAGE because that field's initializer calls register on it, and static
     * fields initialize in source order.
     */
    private static final DeferredRegister<EntityDataSerializer<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, "swem");

    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }

    public static final RegistryObject<EntityDataSerializer<LineageData>> LINEAGE = REGISTRY.register("lineage", () -> EntityDataSerializer.m_238095_(LineageData::writeToBuffer, LineageData::readFromBuffer));
}
