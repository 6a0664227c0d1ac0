// Stand-in for Minecraft's BootstrapContext.
package net.minecraft.data.worldgen;

public class BootstrapContext<T> {}
