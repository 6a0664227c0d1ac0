// Stand-in for Minecraft's Nameable: something with a (possibly custom) name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    default Component getName() { return m_7755_(); }
    default Component m_7755_() { return Component.literal(""); }
    default Component getDisplayName() { return m_5446_(); }
    default Component m_5446_() { return getName(); }
    default boolean hasCustomName() { return getCustomName() != null; }
    default Component getCustomName() { return null; }
}
