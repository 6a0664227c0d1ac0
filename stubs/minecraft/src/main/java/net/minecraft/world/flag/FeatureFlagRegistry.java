// Stand-in for Minecraft's FeatureFlagRegistry: the known feature flags.
package net.minecraft.world.flag;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FeatureFlagRegistry {
    private final Map<String, FeatureFlag> names = new LinkedHashMap<>();

    FeatureFlag create(String name) { FeatureFlag f = new FeatureFlag(name); names.put(name, f); return f; }
    public FeatureFlagSet allFlags() { return new FeatureFlagSet(Set.copyOf(names.values())); }
    public FeatureFlagSet m_247355_() { return allFlags(); }
    public FeatureFlag getFlag(String name) { return names.get(name); }
}
