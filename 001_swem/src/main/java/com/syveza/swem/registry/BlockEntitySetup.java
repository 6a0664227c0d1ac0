package com.syveza.swem.registry;

import com.syveza.swem.tileentity.CowboyHatBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntitySetup {

    /**
     * Entries here exist only after init has registered this with the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "swem");

    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    /**
     * The supplier runs at registration time, so the block is looked up only then, and this type
     * is valid only for the cowboy hat block.
     */
    public static final RegistryObject<BlockEntityType<CowboyHatBE>> COWBOY_HAT = REGISTRY.register("hat_cowboy", () -> BlockEntityType.Builder.m_155273_(CowboyHatBE::new, new Block[]{(Block) BlockSetup.COWBOY_HAT.get()}).m_58966_(null));

}
