// Stand-in for Minecraft's DataComponents (1.21): the vanilla component types used, registered by name.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemContainerContents;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b.persistent(CustomData.CODEC));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b.persistent(ComponentSerialization.CODEC).networkSynchronized(ComponentSerialization.STREAM_CODEC));
    public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost", b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    /**
     * This, POTION_CONTENTS and FIREWORKS have no codecs here, so they are transient and
     * codecOrThrow throws; vanilla gives each a persistent codec and a stream codec.
     */
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b);
    public static final DataComponentType<DyedItemColor> DYED_COLOR = register("dyed_color", b -> b.persistent(DyedItemColor.CODEC).networkSynchronized(DyedItemColor.STREAM_CODEC));
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", b -> b);
    /**
     * No stream codec here, unlike vanilla's entity and block entity data.
     */
    public static final DataComponentType<CustomData> ENTITY_DATA = register("entity_data", b -> b.persistent(CustomData.CODEC));
    public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = register("block_entity_data", b -> b.persistent(CustomData.CODEC));
    public static final DataComponentType<Fireworks> FIREWORKS = register("fireworks", b -> b);
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", b -> b.persistent(ItemContainerContents.CODEC));

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> b) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, b.apply(DataComponentType.builder()).build());
    }
}
