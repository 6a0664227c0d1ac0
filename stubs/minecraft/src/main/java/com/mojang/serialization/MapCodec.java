// Stand-in for Minecraft's MapCodec.
package com.mojang.serialization;

public class MapCodec<T> {}
