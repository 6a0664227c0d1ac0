// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

public class Entity {}
