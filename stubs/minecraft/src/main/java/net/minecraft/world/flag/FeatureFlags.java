// Stand-in for Minecraft's FeatureFlags: the vanilla flag, the registry of flags, and the default set.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
    public static final FeatureFlagRegistry f_244280_ = REGISTRY;
    public static final FeatureFlag VANILLA = REGISTRY.create("minecraft:vanilla");
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of(VANILLA);
    public static final FeatureFlagSet f_244332_ = VANILLA_SET;
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
}
