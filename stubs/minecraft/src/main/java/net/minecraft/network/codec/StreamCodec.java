// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

public class StreamCodec<T0, T1> {}
