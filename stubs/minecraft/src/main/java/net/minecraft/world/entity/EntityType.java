// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

public class EntityType<T> {}
