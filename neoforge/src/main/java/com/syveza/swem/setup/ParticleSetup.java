/*
 * Registers two simple particle types, woot and yay, in the "swem" namespace; the holders bind
 * only after init has attached the register to the mod bus.
 */
package com.syveza.swem.setup;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ParticleSetup {

    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "swem");

    /**
     * Passing false leaves the particle under the client's usual particle limits instead of always
     * showing it.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> WOOT = REGISTRY.register("woot", () -> new SimpleParticleType(false));
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> YAY = REGISTRY.register("yay", () -> new SimpleParticleType(false));

    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
