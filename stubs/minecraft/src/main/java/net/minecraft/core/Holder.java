// Stand-in for Minecraft's Holder.
package net.minecraft.core;

public class Holder<T> {}
