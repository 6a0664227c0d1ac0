// Stand-in for Minecraft's SpawnGroupData: data shared by the members of one spawn group.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
