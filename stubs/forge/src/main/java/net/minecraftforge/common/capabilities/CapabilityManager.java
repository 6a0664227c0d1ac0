// Stand-in for Forge's CapabilityManager: one Capability object per capability type name.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> PROVIDERS = new ConcurrentHashMap<>();

    private CapabilityManager() {}

    public static <T> Capability<T> get(CapabilityToken<T> type) { return get(type.getType(), false); }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name, boolean registering) {
        Capability<T> cap = (Capability<T>) PROVIDERS.computeIfAbsent(name.intern(), Capability::new);
        if (registering) cap.markRegistered();
        return cap;
    }
}
