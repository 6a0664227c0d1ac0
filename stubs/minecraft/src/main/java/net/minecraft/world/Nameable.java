// Stand-in for Minecraft's Nameable.
package net.minecraft.world;

public interface Nameable {}
