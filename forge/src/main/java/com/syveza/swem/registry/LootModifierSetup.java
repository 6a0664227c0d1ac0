/*
 * Registers the codecs for the block and chest global loot modifiers under the names block and
 * chest in a swem deferred register; init attaches that register to the given event bus so both
 * entries get registered.
 */
package com.syveza.swem.registry;

import com.syveza.swem.loot.BlockLootModifier;
import com.syveza.swem.loot.ChestLootModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LootModifierSetup {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "swem");

    /**
     * The codec sits behind a supplier, so it is only read when the register fires, not when this
     * class loads.
     */
    public static final RegistryObject<Codec<BlockLootModifier>> BLOCK = REGISTRY.register("block", () -> BlockLootModifier.CODEC);
    public static final RegistryObject<Codec<ChestLootModifier>> CHEST = REGISTRY.register("chest", () -> ChestLootModifier.CODEC);

    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }

}
