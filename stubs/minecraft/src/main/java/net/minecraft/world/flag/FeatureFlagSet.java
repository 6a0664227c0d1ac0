// Stand-in for Minecraft's FeatureFlagSet: a set of feature flags.
package net.minecraft.world.flag;

import java.util.HashSet;
import java.util.Set;

public final class FeatureFlagSet {
    private final Set<FeatureFlag> flags;

    FeatureFlagSet(Set<FeatureFlag> flags) { this.flags = Set.copyOf(flags); }

    public static FeatureFlagSet of() { return new FeatureFlagSet(Set.of()); }
    public static FeatureFlagSet of(FeatureFlag flag, FeatureFlag... more) { Set<FeatureFlag> s = new HashSet<>(Set.of(more)); s.add(flag); return new FeatureFlagSet(s); }
    public boolean contains(FeatureFlag flag) { return flags.contains(flag); }
    public boolean isSubsetOf(FeatureFlagSet other) { return other.flags.containsAll(flags); }
    /**
     * Minecraft throws when the two sets belong to different flag universes; this stub merges any
     * two sets.
     */
    public FeatureFlagSet join(FeatureFlagSet other) { Set<FeatureFlag> s = new HashSet<>(flags); s.addAll(other.flags); return new FeatureFlagSet(s); }
    public boolean isEmpty() { return flags.isEmpty(); }
    @Override public boolean equals(Object o) { return o instanceof FeatureFlagSet f && f.flags.equals(flags); }
    @Override public int hashCode() { return flags.hashCode(); }
}
