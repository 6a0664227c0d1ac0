// Stand-in for Minecraft's BootstapContext.
package net.minecraft.data.worldgen;

public class BootstapContext<T> {}
