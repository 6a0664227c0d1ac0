// Stand-in for Minecraft's BootstapContext: the 1.20.1 name of BootstrapContext (same contract, SRG alias).
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public interface BootstapContext<T> extends BootstrapContext<T> {
    default Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) { return register(key, value); }
}
