/*
 * Holds a static IKeyHolder capability handle, obtained from CapabilityManager through an
 * anonymous CapabilityToken subclass that carries the generic type.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.forge.keys.IKeyHolder;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class CapabilitySetup {

    public static final Capability<IKeyHolder> KEY_HOLDER = CapabilityManager.get(new CapabilityToken<IKeyHolder>() {});
}
