// Stand-in for Minecraft's Vec2.
package net.minecraft.world.phys;

public class Vec2 {}
