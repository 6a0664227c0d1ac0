/*
 * Exposes one shared Forge capability handle for IKeyHolder, obtained from CapabilityManager
 * through an anonymous CapabilityToken that captures the generic type.
 */
package com.syveza.swem.registry;

import com.syveza.swem.keys.IKeyHolder;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class CapabilitySetup {

    public static final Capability<IKeyHolder> KEY_HOLDER = CapabilityManager.get(new CapabilityToken<>(){});
}
