// Stand-in for Forge's CapabilityDispatcher: holds the capability providers attached to game objects.
// The Forge loader sets GATHERER (it posts AttachCapabilitiesEvent); objects are gathered on first lookup.
package net.minecraftforge.common.capabilities;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public final class CapabilityDispatcher {
    private static final Function<Object, List<ICapabilityProvider>> NONE = o -> List.of();
    public static volatile Function<Object, List<ICapabilityProvider>> GATHERER = NONE;
    private static final Map<Object, List<ICapabilityProvider>> ATTACHED = Collections.synchronizedMap(new IdentityHashMap<>());

    private CapabilityDispatcher() {}

    public static List<ICapabilityProvider> attached(Object owner) {
        List<ICapabilityProvider> list = ATTACHED.get(owner);
        if (list == null) {
            Function<Object, List<ICapabilityProvider>> gatherer = GATHERER;
            if (gatherer == NONE) return List.of();
            ATTACHED.put(owner, List.of()); // a lookup made while attaching sees nothing yet
            list = gatherer.apply(owner);
            ATTACHED.put(owner, list);
        }
        return list;
    }

    public static <T> LazyOptional<T> getAttached(Object owner, Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : attached(owner)) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    /** Forgets an object's attached providers (when it is removed from the game). */
    public static void release(Object owner) { ATTACHED.remove(owner); }
}
