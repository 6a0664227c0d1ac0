// Stand-in for Minecraft's Fireworks.
package net.minecraft.world.item.component;

public class Fireworks {}
