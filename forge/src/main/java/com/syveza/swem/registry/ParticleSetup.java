/*
 * Registers two simple particle types, "swem:woot" and "swem:yay", on a deferred register that
 * init attaches to the mod event bus; the fields resolve only after registration has run.
 */
package com.syveza.swem.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParticleSetup {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "swem");

    /**
     * The false argument is the override-limiter flag, so these particles still obey the client's
     * normal particle limits.
     */
    public static final RegistryObject<SimpleParticleType> WOOT = REGISTRY.register("woot", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> YAY = REGISTRY.register("yay", () -> new SimpleParticleType(false));

    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
