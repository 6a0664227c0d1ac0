// Stand-in for Minecraft's MobSpawnType.
package net.minecraft.world.entity;

public class MobSpawnType {}
