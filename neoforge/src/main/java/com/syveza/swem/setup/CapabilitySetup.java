/*
 * Declares an entity capability keyed by the mod's key_holder id that exposes IKeyHolder with no
 * context object.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;
import com.syveza.swem.keys.IKeyHolder;

import net.neoforged.neoforge.capabilities.EntityCapability;

public class CapabilitySetup {
    public static final EntityCapability<IKeyHolder, Void> KEY_HOLDER = EntityCapability.createVoid(ModRef.res("key_holder"), IKeyHolder.class);

}
