// Stand-in for Minecraft's AgeableMob.
package net.minecraft.world.entity;

public class AgeableMob {}
