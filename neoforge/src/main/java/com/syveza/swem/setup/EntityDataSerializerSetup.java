/*
 * Registers a "lineage" entity data serializer in NeoForge's serializer registry so LineageData
 * values can be carried in synchronized entity data.
 */
package com.syveza.swem.setup;

import com.syveza.swem.data.LineageData;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class EntityDataSerializerSetup {

    private static final DeferredRegister<EntityDataSerializer<?>> REGISTRY = DeferredRegister.create(NeoForgeRegistries.ENTITY_DATA_SERIALIZERS, "swem");

    /**
     * Encoding uses writeToBuffer and decoding uses readFromBuffer, so both must handle the same
     * fields in the same order or clients read misaligned data.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<LineageData>> LINEAGE = REGISTRY.register("lineage", () -> EntityDataSerializer.forValueType(StreamCodec.of(LineageData::writeToBuffer, LineageData::readFromBuffer)));

    /**
     * Binds the register to the event bus; the serializer exists only once that registration event
     * has run.
     */
    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }
}
