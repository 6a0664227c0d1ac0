// Stand-in for Minecraft's Leashable.
package net.minecraft.world.entity;

public class Leashable {}
