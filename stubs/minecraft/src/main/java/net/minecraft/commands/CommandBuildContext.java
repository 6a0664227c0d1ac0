// Stand-in for Minecraft's CommandBuildContext: the registries (and enabled features) commands are built against.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;

import java.util.Optional;
import java.util.stream.Stream;

public interface CommandBuildContext extends HolderLookup.Provider {
    /**
     * enabledFeatures is ignored; the game filters each registry lookup by those feature flags.
     */
    static CommandBuildContext simple(HolderLookup.Provider provider, FeatureFlagSet enabledFeatures) {
        return new CommandBuildContext() {
            @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) { return provider.lookup(key); }
            @Override public Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return provider.listRegistries(); }
        };
    }
}
