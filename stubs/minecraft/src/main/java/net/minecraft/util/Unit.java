// Stand-in for Minecraft's Unit: a single-value marker type.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public enum Unit {
    INSTANCE;
    public static final Codec<Unit> CODEC = Codec.unit(INSTANCE);
}
