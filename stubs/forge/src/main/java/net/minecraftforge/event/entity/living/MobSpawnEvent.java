// Stand-in for Forge's MobSpawnEvent.
package net.minecraftforge.event.entity.living;

public class MobSpawnEvent {}
