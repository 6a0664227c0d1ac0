/*
 * Declares the global loot modifier codecs for the block and chest modifiers and hands them to
 * Forge's deferred register, so they are created when the loot modifier serializer registry fires.
 * Loot modifier JSON then names them by id in its type field.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.forge.loot.BlockLootModifier;
import com.syveza.swem.forge.loot.ChestLootModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LootModifierSetup {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "swem");

    public static final RegistryObject<Codec<BlockLootModifier>> BLOCK = REGISTRY.register("block", () -> BlockLootModifier.CODEC);
    public static final RegistryObject<Codec<ChestLootModifier>> CHEST = REGISTRY.register("chest", () -> ChestLootModifier.CODEC);

    /**
     * Call once, during mod construction, with the mod event bus, before registry events fire.
     */
    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }
}
