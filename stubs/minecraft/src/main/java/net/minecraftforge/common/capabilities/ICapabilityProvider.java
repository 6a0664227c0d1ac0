// Stand-in for Forge's ICapabilityProvider: something that can expose capabilities; by default it exposes
// what was attached to it through AttachCapabilitiesEvent (see CapabilityDispatcher).
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {
    default <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return CapabilityDispatcher.getAttached(this, cap, side); }

    default <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
}
