/*
 * Registers the mod's item data components in one deferred register under the "swem" namespace,
 * then lets each feature module from ModFeatures.streamSetup add its own components to that same
 * register before init binds it to the event bus. Each component pairs a codec used when the stack
 * is saved with, for all but one, a stream codec used to sync it to clients.
 */
package com.syveza.swem.setup;

import com.syveza.swem.data.components.EggJumps;
import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.item.WhistleItem;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Unit;
import net.minecraft.world.item.component.DyedItemColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DataComponentSetup {


    /**
     * Static initializers run in textual order, so this register exists before the holders below
     * and the static block add entries to it.
     */
    public static final DeferredRegister.DataComponents REGISTRY = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "swem");


    public static final DeferredHolder<DataComponentType<?>, DataComponentType<WhistleItem.WhistleData>> WHISTLE_DATA = REGISTRY.registerComponentType("whistle_data", builder -> builder.persistent(WhistleItem.WhistleData.CODEC).networkSynchronized(WhistleItem.WhistleData.STREAM_CODEC));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> POSITION = REGISTRY.registerComponentType("position", builder -> builder.persistent(BlockPos.CODEC).networkSynchronized(BlockPos.STREAM_CODEC));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<DyedItemColor>> SECONDARY_COLOR = REGISTRY.registerComponentType("secondary_color", builder -> builder.persistent(DyedItemColor.CODEC).networkSynchronized(DyedItemColor.STREAM_CODEC));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> DEFEATHERED = REGISTRY.registerComponentType("defeathered", builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
    /**
     * Unit carries no value, so this component only marks presence; the unit stream codec writes
     * no bytes.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Unit>> NON_PICKUP = REGISTRY.registerComponentType("non_pickup", builder -> builder.persistent(Unit.CODEC).networkSynchronized(StreamCodec.unit(Unit.INSTANCE)));
    /**
     * Only a persistent codec is given here, so egg jump data is saved with the stack but gets no
     * network codec from this builder.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EggJumps>> EGG_JUMPS = REGISTRY.registerComponentType("egg_jumps", builder -> builder.persistent(EggJumps.CODEC));

    static {
        // Runs when the class loads, which is before init's body can execute, so module components
        // are already queued when the register is bound to the bus.
        ModFeatures.streamSetup().forEach(module -> module.setupComponents(REGISTRY));
    }

    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }
}
