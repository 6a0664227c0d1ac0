// Stand-in for NeoForge's ICapabilityProvider: gives a capability for an object (entity, stack...) and a context.
package net.neoforged.neoforge.capabilities;

import javax.annotation.Nullable;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    @Nullable
    T getCapability(O object, C context);
}
